package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

/**
 * Maps each [JobRecord] in the upstream flow to an `(orgNum, orderId)` [Pair].
 * Null records map to a null pair.
 */
internal class PairMappingFlow(
    private val upstream: Flow<JobRecord?>,
) : Flow<Pair<String, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) {
        // Each upstream emission, including null, gives exactly one downstream emission, in the
        // same order.
        upstream.collect(PairFlowCollector(collector))
    }
}
