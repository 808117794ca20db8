package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.model.MapFeatureSet

/** Per-event mapping: [MapFeatureSet] -> [RenderedLayerSettings]. */
class PositionMappingCollector(private val collector: FlowCollector<RenderedLayerSettings>) 
     : FlowCollector<MapFeatureSet> {
    override suspend fun emit(value: MapFeatureSet) {
        val it = value
        // Upload states become (id, progress) pairs, keeping their order; an empty list stays
        // empty.
        collector.emit(RenderedLayerSettings(layer = it.layer, uploadStates = it.uploadStates.map { uploadState -> uploadState.id to uploadState.progress }))
    }
    
}
