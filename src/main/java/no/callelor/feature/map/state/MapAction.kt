package no.callelor.feature.map.state

import no.callelor.common.model.map.AutoPanMode
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.HighlightGeometry
import no.callelor.common.model.map.SetAutoPanMode
import no.callelor.common.model.map.Visibility
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel

/** A change the map features ask of the map. */
sealed class MapAction

/** Shows ([Visibility.On]) or clears ([Visibility.Off]) the search graphics. */
data class SetVisibilityAction(val visibility: Visibility) : MapAction()

/** Sets how the map follows the device's location. */
data class SetAutoPanAction(val mode: AutoPanMode) : MapAction()

/** The map actions the map features send, applied to the map through its event channel. */
class MapActions(private val map: ArcGISEventChannel) {
    suspend fun perform(action: MapAction) = when (action) {
        is ShowGeometry -> map.emitEvent(HighlightGeometry(action.geometries))
        is SetVisibilityAction -> if (action.visibility == Visibility.Off) map.emitEvent(HighlightGeometry(GeometriesModel(mutableListOf()), false)) else Unit
        is SetAutoPanAction -> map.emitEvent(SetAutoPanMode(action.mode))
        else -> Unit
    }
}
