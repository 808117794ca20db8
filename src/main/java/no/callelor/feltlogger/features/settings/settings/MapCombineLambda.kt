/*
 * Emits an array of pairs to a collector as a single map.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.features.DataAvailability

object MapCombineLambda {
    /**
     * This is a member extension, so callers need MapCombineLambda in scope; where keys repeat,
     * the last pair is kept.
     */
    suspend fun FlowCollector<Map<String, DataAvailability>>.run(
        array: Array<Pair<String, DataAvailability>>,
    ) {
        emit(array.toMap())
    }
}
