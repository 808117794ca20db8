package no.callelor.feature.map.mapfeatures.model

typealias MapFeatureAction = no.callelor.feature.map.mapfeatures.items.MapFeatureAction

typealias MapFeatureConfig = no.callelor.feature.map.mapfeatures.items.MenuItemData

/** What a status or map-menu line tells. */
enum class MapFeatureType { Machine, MeasureLength, MeasureArea, TapMap, DrawArea }

enum class MapFeatureStyle { Default, Highlight, Hint }

/** Where the line shows: the status bar or the map menu. */
enum class MapFeatureSection { Status, MapMenu }

/** A line over the map: the machine position in use, a measurement or a hint of what to tap. */
data class MapFeatureItem(
    val type: MapFeatureType,
    val label: String,
    val style: MapFeatureStyle = MapFeatureStyle.Default,
    val section: MapFeatureSection,
)
