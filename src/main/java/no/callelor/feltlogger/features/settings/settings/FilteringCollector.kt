/*
 * Wraps a downstream collector and passes on every emitted value except LoadingState results,
 * which are silently dropped.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult

class FilteringCollector<T>(private val downstream: FlowCollector<T>): FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Non-ModelResult values throw ClassCastException here.
        val result = value as ModelResult<*>
        if (result !is LoadingState) downstream.emit(value)
    }
}
