/*
 * Pushes an empty Client list into a given flow collector. emitEmpty suspends while that collector
 * handles the value.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.item.Client

internal class EmptyListEmitter {

    // Emits a single empty client list.
    suspend fun emitEmpty(collector: FlowCollector<List<Client>>) {
        collector.emit(emptyList())
    }
}
