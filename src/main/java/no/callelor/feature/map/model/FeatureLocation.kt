package no.callelor.feature.map.model

/** A point on the map (ETRS89 / UTM 33N). */
data class FeatureLocation(val x: Double, val y: Double)

/** The map's stored settings: base layer, operation layers, feature history. */
typealias MapFeatureSet = no.callelor.feature.map.state.MapDataBaseDto
typealias MapDataBaseDto = no.callelor.feature.map.state.MapDataBaseDto
