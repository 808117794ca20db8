/*
 * Wraps an upstream MapFeatureSet flow as a FeatureLookup flow: each collect call starts a new
 * upstream collection through a MapFeatureCollector that feeds the given collector.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feature.map.mapfeatures.data.lookup.FeatureLookup

class MapFeatureFlow(private val upstream: Flow<MapFeatureSet>) : Flow<FeatureLookup?> {
    override suspend fun collect(collector: FlowCollector<FeatureLookup?>) {
        upstream.collect(MapFeatureCollector(collector))
    }
}
