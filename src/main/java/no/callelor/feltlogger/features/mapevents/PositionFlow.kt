/*
 * Adapts a flow of map feature sets into a flow of rendered layer settings by wrapping each
 * downstream collector.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.model.MapFeatureSet

// Maps each upstream [MapFeatureSet] to a [RenderedLayerSettings].
internal class PositionFlow(private val source: Flow<MapFeatureSet>) : Flow<RenderedLayerSettings> {
    override suspend fun collect(collector: FlowCollector<RenderedLayerSettings>) {
        val c = collector
        // Collection runs in the caller's coroutine, and each upstream set is emitted downstream
        // before the next one arrives.
        source.collect(PositionMappingCollector(c))
    }
    
}
