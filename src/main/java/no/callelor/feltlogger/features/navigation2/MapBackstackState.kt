package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapReportEvent
import no.callelor.common.model.map.MapReportPayloadImpl

/** A step of the back stack with the map layer it shows. */
data class BackstackContext(val scene: NavKey?, val layer: MapLayer)

/** Something whose state is computed anew each generation. */
data class GenerationKey(val name: String)

/**
 * The map back stack as the drawing sheets see it: the nav state, the map layer of each step and
 * the layer the map shows; [invalidationAction] reloads a step whose generation is still current.
 */
class MapBackstackState(val navState: NavState, val invalidationAction: suspend () -> Unit) {
    val contexts = mutableStateMapOf<NavKey, MapLayer>()
    private val generations = mutableMapOf<GenerationKey, Long>()

    var isLoaded by mutableStateOf(false)

    private var shownLayer: MapLayer by mutableStateOf(MapConfig)

    /** The report the map shows, if it shows one: its mode tells an export apart. */
    val mapState: MapReportPayloadImpl? get() = (shownLayer as? MapReportEvent)?.payload as? MapReportPayloadImpl

    fun setMapLayer(layer: MapLayer) {
        shownLayer = layer
    }

    fun getDefaultLayer(): MapLayer = MapConfig

    /** The topmost step with a layer, else the top step with the default layer. */
    fun getCurrentContext(): BackstackContext {
        val scene = navState.backstack.lastOrNull { it in contexts } ?: return BackstackContext(navState.backstack.lastOrNull(), getDefaultLayer())
        return BackstackContext(scene, contexts.getValue(scene))
    }

    fun removeStaleContexts() {
        contexts.keys.retainAll(navState.backstack.toSet())
    }

    /** Starts a new generation of [key]. */
    fun nextGeneration(key: GenerationKey): Long = (generations.getOrElse(key) { 0L } + 1).also { generations[key] = it }

    fun isCurrent(key: GenerationKey, generation: Long): Boolean = generations[key] == generation
}
