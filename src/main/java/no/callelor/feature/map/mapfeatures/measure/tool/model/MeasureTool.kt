package no.callelor.feature.map.mapfeatures.measure.tool.model

enum class MeasureType { AreaDaa, LengthMeters }

/** A measurement shown over the map: an area in decares or a length in metres. */
data class MapFeatureLayer(val type: MeasureType, val value: Double)
