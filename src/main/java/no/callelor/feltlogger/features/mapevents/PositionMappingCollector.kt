package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.model.MapFeatureSet

/** Per-event mapping: [MapFeatureSet] -> [RenderedLayerSettings]. */
internal class PositionMappingCollector(private val collector: FlowCollector<RenderedLayerSettings>) 
     : FlowCollector<MapFeatureSet> {
    override suspend fun emit(value: MapFeatureSet) {
        val it = value
        // Operation layer settings become (id, opacity) pairs, keeping their order; an empty list
        // stays empty.
        collector.emit(RenderedLayerSettings(baseLayerIndex = it.baseLayerIndex, opacities = it.operationLlayerSettings.map { setting -> setting.id to setting.value }))
    }
    
}
