/*
 * Wraps a MapFeatureDataSource so that calling an instance passes config, identify item and values
 * to its create-feature defaults resolver and returns that result.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.ConfigCreateFeatureFromIdentify
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource

/** Function reference to [MapFeatureDataSource.resolveCreateFeatureFromIdentifyDefaults]. */
private class CreateFeatureRef(private val delegate: MapFeatureDataSource) {
    /**
     * Adds no checks and suspends for as long as the delegate does.
     */
    internal suspend operator fun invoke(
        config: ConfigCreateFeatureFromIdentify,
        item: IdentityItemEvent,
        values: Map<String, Any?>,
    ) = delegate.resolveCreateFeatureFromIdentifyDefaults(config, item, values)
}
