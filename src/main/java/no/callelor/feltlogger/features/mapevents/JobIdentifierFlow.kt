/*
 * Wraps a JobRecord flow so each collection runs upstream through JobIdentifierCollector, yielding
 * identifiers, or null for null records, in upstream order.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class JobIdentifierFlow(private val upstream: Flow<JobRecord?>) : Flow<JobIdentifier?> {
    override suspend fun collect(collector: FlowCollector<JobIdentifier?>) {
        upstream.collect(JobIdentifierCollector(collector))
    }
}
