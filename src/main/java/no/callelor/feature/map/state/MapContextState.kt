/*
 * Holds the current MapContext, starting from MapContextDefaults.mapContext, and exposes it both
 * as a StateFlow for observers and as a direct read; each update replaces it.
 */
package no.callelor.feature.map.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapContextDefaults

internal class MapContextState {
    private val state = MutableStateFlow(MapContextDefaults.mapContext)

    val flow: StateFlow<MapContext> = state

    val mapContext: MapContext
        get() = state.value

    suspend fun updateMapContext(mapContext: MapContext) {
        state.emit(mapContext)
    }
}
