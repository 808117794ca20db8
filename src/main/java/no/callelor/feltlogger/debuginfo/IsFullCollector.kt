/*
 * Converts each MapState into a Boolean for the wrapped downstream collector, with one emission
 * for each state received.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState

class IsFullCollector<T>(
        private val downstream: FlowCollector<Boolean>
) : FlowCollector<MapState> {
    /**
     * The result is true only for a JobMapState; any other state gives false.
     */
    override suspend fun emit(value: MapState) = downstream.emit(
        value is JobMapState
    )
}
