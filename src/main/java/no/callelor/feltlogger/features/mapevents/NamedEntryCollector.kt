package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.mapfeatures.data.entries.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.data.entries.MapFeatureParams

/**
 * A key holding null also falls back to the placeholder, so the downstream collector never
 * receives null here.
 */
class NamedEntryCollector<T>(
        private val delegate: FlowCollector<MapFeatureEntry?>,
        private val name: String
) : FlowCollector<Map<String, MapFeatureEntry?>> {

    override suspend fun emit(value: Map<String, MapFeatureEntry?>) {

        // Entries missing from the map fall back to an empty placeholder for the same name
        val feature = value[name] ?: MapFeatureParams(name, null, emptyList(), true)

        delegate.emit(feature)
    }
}
