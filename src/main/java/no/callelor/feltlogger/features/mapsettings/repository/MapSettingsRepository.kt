/*
 * Gives the map settings screen its layer data and its localized title and description, passing
 * layer loading to a MapLayerLoader and string lookup to a ResourceProvider. Every method
 * suspends, so callers need a coroutine.
 */
package no.callelor.feltlogger.features.mapsettings.repository

import appresources.Res
import appresources.map_settings_title
import commonresources.map_settings_description
import no.callelor.common.ElevationGraph
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feature.map.mapfeatures.layersettings.model.MapLayerLoader
import commonresources.Res as CommonRes

class MapSettingsRepository(
    private val resourceProvider: ResourceProvider,
    private val mapLayers: MapLayerLoader,
) {
    /**
     * Passes the graph and feature set through, with a fixed true as the third argument.
     */
    suspend fun layers(graph: ElevationGraph, featureSet: MapFeatureSet) =
        mapLayers.loadLayers(graph, featureSet, true)

    suspend fun title() =
        resourceProvider.getString(Res.string.map_settings_title)

    /**
     * Unlike title, this string comes from the common resource bundle.
     */
    suspend fun description() =
        resourceProvider.getString(CommonRes.string.map_settings_description)

    /**
     * Loads through the loader's no-argument call, without any graph or feature set.
     */
    suspend fun layersAll() =
        mapLayers.load()
}
