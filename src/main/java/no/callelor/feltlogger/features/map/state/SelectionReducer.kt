/*
 * Turns a map data event and the current app state into a ViewState for one feature. When the
 * event is a selection that matches the selected state's id and layer, the owner's handler builds
 * the view state from the selection, settings and feature. Any other combination yields
 * SelectionHandler.wrap(feature).
 */
package no.callelor.feltlogger.features.map.state

import no.callelor.common.model.feature.Feature
import no.callelor.feltlogger.core.data.map.model.state.AppState
import no.callelor.feltlogger.core.data.map.model.state.AppStateSelected
import no.callelor.feltlogger.core.data.map.model.state.Selection
import no.callelor.feltlogger.core.data.map.model.state.Settings
import no.callelor.feltlogger.datasources.map.event.MapDataEvent
import no.callelor.feltlogger.datasources.map.event.MapDataEventSelected
import no.callelor.feltlogger.features.map.state.model.ViewState
import no.callelor.feltlogger.features.map.state.model.handler.SelectionHandler

internal class SelectionReducer(
    private val owner: MapPresenter,
) {
    suspend operator fun invoke(
        event: MapDataEvent,
        state: AppState,
        selection: Selection,
        settings: Settings,
        feature: Feature,
    ): ViewState {
        // Only a selected state matching the event's id and layer is handled; anything else is wrapped as is.
        return if (event is MapDataEventSelected && state is AppStateSelected &&
            state.id() == event.id() && state.layer() == event.layer()
        ) {
            // For example, an event and a state both selected with id 7 on layer A reach this
            // branch, while id 7 on layers A and B falls through to wrap.
            MapPresenter.handlerOf(owner).handle(selection, settings, feature)
        } else {
            MapPresenter.handlerOf(owner)
            SelectionHandler.wrap(feature)
        }
    }
}
