package no.callelor.feature.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer

/**
 * The map context of the screen on top: what the map is used for right now (plain viewing, an
 * identify, a measurement, an edit, a report drawing). The map screen keeps it current.
 */
class JobFlowProvider {
    private val state = MutableStateFlow<MapLayer>(MapConfig)

    val flow: StateFlow<MapLayer> = state

    fun flow(): Flow<MapLayer> = state

    fun mapLayers(): Flow<MapLayer> = state

    fun jobStates(): Flow<MapLayer> = state

    fun observeState(): Flow<MapLayer> = state

    fun currentMapLayer(): MapLayer = state.value

    fun update(layer: MapLayer) {
        state.value = layer
    }

    private val sketchState = MutableStateFlow<String?>(null)

    /** The geometry (Esri JSON) drawn on the map in the current context; null before anything is drawn. */
    val sketch: StateFlow<String?> = sketchState

    fun updateSketch(json: String?) {
        sketchState.value = json
    }
}
