/*
 * Collector adapter used by FilteredFlow: MapIdentify values reach the downstream collector, and
 * all others are dropped without error.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.MapIdentify

class FilteringCollector<T>(
    private val downstream: FlowCollector<MapIdentify>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is MapIdentify) {
            downstream.emit(value)
        }
    }
}
