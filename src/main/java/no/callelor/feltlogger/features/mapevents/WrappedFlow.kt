/*
 * Narrows a flow of name-keyed entry maps to one entry per map, with an empty placeholder when the
 * name is absent or null.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feature.map.mapfeatures.data.entries.MapFeatureEntry

class WrappedFlow(
        private val delegate: Flow<Map<String, MapFeatureEntry?>>,
        private val name: String
): Flow<MapFeatureEntry?> {

    override suspend fun collect(collector: FlowCollector<MapFeatureEntry?>) {
        // Collection is cold, so each collect call re-collects the delegate and wraps the caller's
        // collector.
        delegate.collect(NamedEntryCollector<Map<String, MapFeatureEntry?>>(collector, name))
    }
}
