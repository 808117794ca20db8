/*
 * Maps each incoming JobRecord to a JobIdentifier built from its orgNum and orderId and forwards
 * it downstream; a null record forwards null.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class JobIdentifierCollector(
    private val downstream: FlowCollector<JobIdentifier?>
) : FlowCollector<JobRecord?> {
    override suspend fun emit(value: JobRecord?) {
        val id = value?.let { JobIdentifier(it.orgNum, it.orderId) }
        downstream.emit(id)
    }
}
