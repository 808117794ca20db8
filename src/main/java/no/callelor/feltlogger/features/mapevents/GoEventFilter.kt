/*
 * Forwards downstream only the emitted values that are MapEvent instances, dropping nulls and
 * every other type.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.MapEvent

internal class GoEventFilter<T>(private val downstream: FlowCollector<MapEvent>) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {

        if (value is MapEvent) {
            downstream.emit(value)
        }
    }
}
