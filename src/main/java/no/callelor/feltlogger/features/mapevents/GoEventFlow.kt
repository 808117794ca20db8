package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.MapEvent

/**
 * Emits only the [MapEvent] values of the [upstream] flow.
 */
internal class GoEventFlow(private val upstream: Flow<Any>) : Flow<MapEvent> {

    /**
     * Each collect starts a new collection of upstream and drops every value that isn't a
     * MapEvent.
     */
    override suspend fun collect(collector: FlowCollector<MapEvent>) {
        upstream.collect(GoEventFilter(collector))
    }
}
