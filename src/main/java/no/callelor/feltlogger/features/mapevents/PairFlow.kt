/*
 * Maps a flow of nullable job records into a flow of nullable key-value string pairs, handing each
 * emission to PairMappingCollector.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class PairFlow(
    private val upstream: Flow<JobRecord?>,
) : Flow<Pair<String, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) {

        upstream.collect(PairMappingCollector<JobRecord?>(collector))
    }
}
