/*
 * Reads and writes map settings through SettingsStore queries, running each on Dispatchers.IO. The
 * layers flow combines four query flows (layer settings, base layer index, feature history and the
 * show-all flag) into one MapDataBaseDto, and re-emits whenever any of them changes. The base
 * layer index and show-all flag are stored as doubles under two reserved keys, and the
 * layer-settings query can return those rows too, so layers filters them out.
 */
package no.callelor.feature.map.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.db.QueryResult as b_2

import no.callelor.database.map.settings.SettingsStore

internal class MapDataRepository(private val store: SettingsStore) {

    /**
     * Reserved ids, excluded from the layer list; a missing base-layer row reads as index 0.
     */
    private val baseLayerKey = "base_layer_id"
    /**
     * Stored as 1.0 for true and 0.0 for false; only exactly 1.0 reads as true, and a missing row
     * reads as false.
     */
    private val showAllLayersKey = "show_all_layers_id"

    // a.a(query) turns a query into a flow; a.b(flow, context) maps it to lists, a.a(flow, context) to one row or null
    val layers: Flow<MapDataBaseDto> = combine(
        store.mapQueries().baseLayers().asFlow().mapToList(Dispatchers.IO)
            .map { settings -> settings.filter { it.id != baseLayerKey && it.id != showAllLayersKey } },
        store.mapQueries().getValue(baseLayerKey).asFlow().mapToOneOrNull(Dispatchers.IO)
            .map { it?.value?.toInt() ?: 0 },
        store.mapQueries().mapFeatureHistory().asFlow().mapToList(Dispatchers.IO),
        store.mapQueries().getValue(showAllLayersKey).asFlow().mapToOneOrNull(Dispatchers.IO)
            .map { it?.value == 1.0 },
    ) { operationLayerSettings, baseLayerIndex, mapFeatureHistory, showAllLayers ->
        MapDataBaseDto(baseLayerIndex, operationLayerSettings, mapFeatureHistory, showAllLayers)
    }

    /**
     * Returns the QueryResult wrapper rather than an unwrapped Long.
     */
    suspend fun fetchLongValue(key: String, value: String): b_2<Long> {
        return withContext(Dispatchers.IO) { store.mapQueries().longValue(key, value) }
    }

    /**
     * Accepts any key, including the two reserved ones, so it can change what layers reports.
     */
    suspend fun saveDoubleSetting(key: String, value: Double) {
        withContext(Dispatchers.IO) { store.mapQueries().setValue(key, value) }
    }

    suspend fun saveShowAllLayers(showAllLayers: Boolean) {
        withContext(Dispatchers.IO) {
            store.mapQueries().setValue(showAllLayersKey, if (showAllLayers) 1.0 else 0.0)
        }
    }

    suspend fun saveBaseLayerIndex(newIndex: Int) {
        // Stored as a double and read back with toInt, so index 3 is saved as 3.0 and returns as
        // 3.
        withContext(Dispatchers.IO) { store.mapQueries().setValue(baseLayerKey, newIndex.toDouble()) }
    }
}
