/*
 * Casts each value to ForwardedLoadPeriod and then emits Unit; any other type throws
 * ClassCastException, so upstream values must be filtered first, as FilteredFlow does.
 */
package no.callelor.feltlogger.features.map.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.events.ForwardedLoadPeriod

class MappingCollector<T>(private val upstream: FlowCollector<Unit>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val period = value as ForwardedLoadPeriod

        upstream.emit(
            Unit
        )
    }
}
