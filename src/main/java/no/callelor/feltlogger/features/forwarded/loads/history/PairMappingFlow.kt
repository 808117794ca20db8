/*
 * Presents a flow of nullable JobRecord values as a flow of nullable (orgNum, orderId) pairs,
 * converting each item through MappingCollector only while it is being collected.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class PairMappingFlow(private val upstream: Flow<JobRecord?>) :  Flow<Pair<String, String>?> {

    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) =
            upstream.collect(MappingCollector<Pair<String, String>?>(collector))
}
