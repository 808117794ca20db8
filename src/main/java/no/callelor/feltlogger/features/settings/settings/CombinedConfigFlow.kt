/*
 * Merges many flows of organization-to-availability pairs into one flow of maps.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import no.callelor.feltlogger.datasources.features.DataAvailability

class CombinedConfigFlow(
    private val flows: Array<Flow<Pair<String, DataAvailability>>>,
) : Flow<Map<String, DataAvailability>> {
    override suspend fun collect(collector: FlowCollector<Map<String, DataAvailability>>) {
        // combine emits only after every flow has emitted once, then emits a fresh map on each
        // later emission; if two pairs share a key, the later array entry wins.
        combine(*flows) { it.toMap() }.collect(collector)
    }
}
