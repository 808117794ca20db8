/*
 * Maps each MapState to a MapMode and passes it downstream, so collectors of MapModeFlow get one
 * mode for each upstream state.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.SectionImageForJob

class MapModeCollector<T>(
        private val downstream: FlowCollector<MapMode>
) : FlowCollector<MapState> {
    override suspend fun emit(value: MapState) =
        downstream.emit(
                when (value) {
                    is JobMapState -> value.sheet
                    is SectionImageForJob -> MapMode.Collapsed
                    else -> MapMode.Full
                }
        )
}
