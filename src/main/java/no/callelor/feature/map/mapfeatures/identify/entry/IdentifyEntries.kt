package no.callelor.feature.map.mapfeatures.identify.entry

import no.callelor.feature.map.mapfeatures.identify.layer.model.Coordinates
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureLayer

/** What an identify gives: nothing, one feature, or the features at a point. */
sealed class MapFeatureResult

data object EmptyMapFeatureResult : MapFeatureResult()

data class MapFeatureEntryWithId(val id: String, val layer: MapFeatureLayer) : MapFeatureResult()

data class MapFeatureEntry(
    val id: String,
    val coordinates: Coordinates,
    val locations: List<MapFeatureLayer>,
    val autoCompletePolygon: Boolean,
) : MapFeatureResult()
