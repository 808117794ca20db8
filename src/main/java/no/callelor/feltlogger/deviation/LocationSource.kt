package no.callelor.feltlogger.deviation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.feltlogger.datasources.skogdata.api.RemoteJob
import no.callelor.feltlogger.datasources.skogdata.job.JobStore

/** The jobs of an order that the machine keeps, by id. */
class LocationSource(private val store: JobStore) {
    fun observeRemoteJobs(orgNum: String, orderId: String): Flow<List<RemoteJob>> =
        store.all.map { jobs -> jobs.filter { it.orgNum == orgNum && it.orderId == orderId }.map { RemoteJob(it.orderId) } }
}
