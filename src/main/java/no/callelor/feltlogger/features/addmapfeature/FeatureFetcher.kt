/*
 * Rebuilds feature sets per incoming value: each emission loads the layer's features for the fixed
 * map, combines them with that value's feature history and forwards the result to the wrapped
 * collector.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetMapper

private class FeatureFetcher<T>(private val upstream: FlowCollector<T>,
                                private val processor: FeatureSetMapper,
                                private val layerId: String,
                                private val source: MapFeatureDataSource,
                                private val mapId: String) : FlowCollector<MapFeatureSet> {
    override suspend fun emit(value: MapFeatureSet) {
        // A load failure propagates out of emit, so nothing reaches upstream for that value.
        val elevationGraph = source.loadMapFeatures(mapId, layerId)
        @Suppress("UNCHECKED_CAST") val result = processor.buildFeatureSets(layerId, elevationGraph, value.mapFeatureHistory) as T
        upstream.emit(result)
    }

}
