/*
 * Exposes a map-state flow as a flow of optional job keys, translating each state during
 * collection through MappedCollector.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapState

private class MappedFlow(private val source: Flow<MapState>) : Flow<JobKey?> {
    override suspend fun collect(collector: FlowCollector<JobKey?>): Unit =
            source.collect(MappedCollector(collector))
}
