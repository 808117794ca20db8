package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.LoadedState

/**
 * Emits only the [LoadedState] values of the [upstream] flow.
 */
internal class MapEventFlow(private val upstream: Flow<Any>): Flow<LoadedState> {

    /**
     * Each collect starts a new collection of upstream and drops every value that isn't a
     * LoadedState.
     */
    override suspend fun collect(collector: FlowCollector<LoadedState>) {
        upstream.collect(MapEventFilter(collector))
    }
}
