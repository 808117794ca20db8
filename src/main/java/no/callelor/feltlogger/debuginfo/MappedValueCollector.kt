/*
 * Passes each MapState downstream as the Boolean result of its isMinimized check, with one
 * emission for each state.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapState

class MappedValueCollector<T>(
        private val downstream: FlowCollector<Boolean>
) : FlowCollector<MapState> {
    override suspend fun emit(value: MapState) = downstream.emit(
            value.isMinimized()
    )
}
