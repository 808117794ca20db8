/*
 * Swaps each emitted MapFeatureSet for the FeatureLookup stored under its key and passes that
 * downstream.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feature.map.mapfeatures.data.lookup.FeatureLookup

class MapFeatureCollector<T>(private val downstream: FlowCollector<FeatureLookup?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a MapFeatureSet throws ClassCastException here, which ends the
        // collection.
        value as MapFeatureSet

        val stateLookup = FeatureLookup.featureMap().get(value.key)

        downstream.emit(stateLookup)
    }
}
