/*
 * Exposes a MapState flow as a MapMode flow; nothing runs until collect, which then collects
 * upstream through a new MapModeCollector that turns each state into a mode.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.map.state.MapState

class MapModeFlow(
        private val upstream: Flow<MapState>
) : Flow<MapMode> {
    override suspend fun collect(
            collector: FlowCollector<MapMode>
    ) = upstream.collect(
            MapModeCollector<MapState>(collector)
    )
}
