/*
 * Collects AppState values and passes Unit to the delegate for each one. A query state first
 * fetches the default map events and runs its params through the owner's handler, showing any
 * non-null message. The delegate is reached only after those steps finish.
 */
package no.callelor.feltlogger.features.map.state

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.MapEventsDefaults
import no.callelor.feltlogger.core.data.map.model.state.AppState
import no.callelor.feltlogger.core.data.map.model.state.AppStateQuery

class StateCollector<T>(
    private val delegate: FlowCollector<Unit>,
    private val owner: MapPresenter,
) : FlowCollector<AppState> {
    override suspend fun emit(value: AppState) {
        if (value is AppStateQuery) {
            MapPresenter.eventsProviderOf(owner).fetch(MapEventsDefaults)
            val message = MapPresenter.handlerOf(owner).process(value.params())
            if (message != null) {
                MapPresenter.messengerOf(owner).showMessage(message)
            }
        }
        delegate.emit(Unit)
    }
}
