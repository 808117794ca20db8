package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import no.callelor.feltlogger.datasources.skogdata.job.dto.DisabledJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto

/** The machine's jobs of an order by id: a job the machine no longer keeps has its work order disabled. */
class JobSource(private val store: JobStore) {
    fun fetchJobs(orgNum: String, orderId: String, ids: List<String>): Flow<JobDto> =
        store.all.mapNotNull { jobs ->
            DisabledJobDto.takeIf { jobs.none { it.orgNum == orgNum && it.orderId == orderId && it.orderId in ids } }
        }
}
