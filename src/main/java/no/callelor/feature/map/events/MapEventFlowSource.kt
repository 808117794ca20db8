package no.callelor.feature.map.events

import kotlinx.coroutines.flow.Flow
import no.callelor.database.map.settings.SettingsStore
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feature.map.state.MapDataRepository

/** The map's stored layer settings, as the layers screen changes them. */
class MapEventFlowSource(store: SettingsStore) {
    private val settings = MapDataRepository(store)

    /** Base map, layer opacities and show-all, each time one changes. */
    val layerSettings: Flow<MapFeatureSet> get() = settings.layers

    suspend fun setLayerOpacity(layerId: String, opacity: Float) = settings.saveDoubleSetting(layerId, opacity.toDouble())

    /** [mapId] is the base map's place in the organisation's list. */
    suspend fun setBaseLayer(mapId: String) = settings.saveBaseLayerIndex(mapId.toInt())

    suspend fun showAllLayers(visible: Boolean) = settings.saveShowAllLayers(visible)
}
