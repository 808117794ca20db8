package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.LoadedState

/**
 * A [FlowCollector] which passes on only the values that are a [LoadedState]
 */
internal class MapEventFilter<T>(private val downstream: FlowCollector<LoadedState>) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {

        // Null values fail this check, so they are dropped along with other types.
        if (value is LoadedState) {
            downstream.emit(value)
        }
    }
}
