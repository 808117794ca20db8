package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.feltlogger.datasources.skogdata.job.dto.DisabledJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.EnabledJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto

/** The machine's jobs of an order by id: enabled while the machine keeps the job. */
class JobSource(private val store: JobStore) {
    fun fetchJobs(orgNum: String, orderId: String, ids: List<String>): Flow<JobDto> =
        store.all.map { jobs ->
            if (jobs.any { it.orgNum == orgNum && it.orderId == orderId && it.orderId in ids }) EnabledJobDto() else DisabledJobDto
        }
}
