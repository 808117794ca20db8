package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.Graphic
import no.callelor.common.model.map.LayerListUpdate

/**
 * Sends the graphics to the map event handler when the update flag is set.
 */
internal class ResultEmitter<T>(private val manager: MapRepository) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {

        // A value that isn't a Pair throws ClassCastException here; the element types aren't
        // checked.
        val (update, graphics) = value as Pair<Boolean, List<Graphic>>

        // When the flag is false the graphics are dropped.
        if (update) {
            manager.mapEventHandler.emitEvent(LayerListUpdate(graphics))
        }
    }
}
