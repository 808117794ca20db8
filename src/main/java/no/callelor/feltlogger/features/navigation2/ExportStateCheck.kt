package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapMode

/**
 * Returns true only when the layer was reset, otherwise state is untouched.
 */
private suspend fun exportStateCheck(stack: MapBackstackState): Boolean {
    with(stack) {
        // Only reset the map layer while in export mode
        if (mapState?.mode != MapMode.Export) return false

        setMapLayer(MapConfig)
        return true
    }
}
