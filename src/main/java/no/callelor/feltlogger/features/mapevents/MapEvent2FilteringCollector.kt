/*
 * Collector adapter that forwards MapEvent2 values to the wrapped collector and drops every other
 * value, null included.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.events.MapEvent2

class FilteringCollector2(private val collector: FlowCollector<MapEvent2>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MapEvent2) collector.emit(value)
    }

}
