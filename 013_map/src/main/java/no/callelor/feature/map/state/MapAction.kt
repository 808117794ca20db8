package no.callelor.feature.map.state

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.map.AutoPanMode
import no.callelor.common.model.map.Visibility

/** A change the map features ask of the map. */
sealed class MapAction

/** Shows ([Visibility.On]) or clears ([Visibility.Off]) the search graphics. */
data class SetVisibilityAction(val visibility: Visibility) : MapAction()

/** Sets how the map follows the device's location. */
data class SetAutoPanAction(val mode: AutoPanMode) : MapAction()

/** The map actions the map features send; the map screen collects [actions] and applies them. */
class MapActions {
    private val flow = MutableSharedFlow<MapAction>(extraBufferCapacity = 16)
    val actions: SharedFlow<MapAction> = flow

    suspend fun perform(action: MapAction) = flow.emit(action)
}
