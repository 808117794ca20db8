/*
 * Exposes JobRecord updates as key/value pairs: each collect runs the upstream through a fresh
 * PairCollector, so nothing happens until collected.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class PairFlow(private val upstream: Flow<JobRecord?>) : Flow<Pair<String, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) {
        upstream.collect(PairCollector(collector)) 
    }
}
