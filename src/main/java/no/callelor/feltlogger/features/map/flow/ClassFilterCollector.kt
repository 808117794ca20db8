/*
 * Forwards only ForwardedLoadPeriod values to the wrapped collector and drops every other value,
 * whatever T is.
 */
package no.callelor.feltlogger.features.map.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.events.ForwardedLoadPeriod

class ClassFilterCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ForwardedLoadPeriod) {
            upstream.emit(value)
        }
    }
}
