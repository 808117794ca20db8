/*
 * Exposes a MapState flow as a Boolean flow: each collect call collects upstream through a new
 * IsFullCollector that wraps the caller's collector.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapState

class IsFullFlow(
        private val upstream: Flow<MapState>
) : Flow<Boolean> {
    override suspend fun collect(
            collector: FlowCollector<Boolean>
    ) = upstream.collect(IsFullCollector<MapState>(collector))
}
