/*
 * Snapshot of stored map settings: base layer index, operation layer settings, feature history and
 * whether all layers are shown.
 */
package no.callelor.feature.map.state

import no.callelor.database.map.settings.MapFeatureHistoryItem
import no.callelor.database.map.settings.OperationLayerSetting

data class MapDataBaseDto(
    val baseLayerIndex: Int,
    val operationLlayerSettings: List<OperationLayerSetting>,
    val mapFeatureHistory: List<MapFeatureHistoryItem>,
    val showAllLayers: Boolean,
)
