package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.events.MapEvent2

/** Passes on only the [MapEvent2] values of the wrapped flow. */
class MapEvent2Flow(private val delegate: Flow<Any?>) : Flow<MapEvent2> {

    /**
     * Each collect starts a new collection of the wrapped flow; non-MapEvent2 values are dropped.
     */
    public override suspend fun collect(collector: FlowCollector<MapEvent2>) {
        delegate.collect(FilteringCollector2(collector))
    }
}
