/*
 * Maps each incoming MapContext to a name and forwards that name to the downstream collector.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.NamedTarget

internal class MapNameCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<MapContext?> {
    override suspend fun emit(value: MapContext?) {
        // A null value, a context that is not a MeasureAction, or a target that is not a
        // NamedTarget all emit null.
        downstream.emit(((value as? MeasureAction)?.measureTarget as? NamedTarget)?.name)
    }
}
