/*
 * Ties the map screen's composition lifetime to the view model by calling closeJobs when the
 * effect is disposed.
 */
package no.callelor.feltlogger.features.map.legend

import androidx.compose.runtime.DisposableEffectResult
import no.callelor.feltlogger.features.mapevents.MapViewModel

class MapScreenDisposable(private val mapFeatures: MapViewModel) : DisposableEffectResult {
    override fun dispose() {
        mapFeatures.closeJobs()
    }
}
