/*
 * Turns a MapContext flow into a flow of names; each collect call collects source anew, wrapping
 * the caller's collector in MapNameCollector.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.MapContext

internal class MapNameFlow(
    private val source: Flow<MapContext?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(MapNameCollector(collector))
    }
}
