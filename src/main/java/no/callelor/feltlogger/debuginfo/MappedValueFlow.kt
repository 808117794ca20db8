/*
 * Exposes a MapState flow as a Boolean flow; each collect call collects upstream through a new
 * MappedValueCollector that reports isMinimized for every state.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapState

class MappedValueFlow(
        private val upstream: Flow<MapState>
) : Flow<Boolean> {
    override suspend fun collect(
            collector: FlowCollector<Boolean>
    ) = upstream.collect(MappedValueCollector<MapState>(collector))
}
