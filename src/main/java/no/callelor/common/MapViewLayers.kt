/*
 * Plain holders for a map view. LayerGroups keeps five lists of MapLayerRecord, one per layer
 * kind, and MapViewConfig keeps the starting zoom, centre, scale and rotation. Every field is
 * private and is read through an accessor method of the same name, so callers use call syntax.
 * Values are fixed at construction and nothing here changes them.
 */
package no.callelor.common

/** The layers of the organisation's map view, by kind. */
class LayerGroups(
    private val rasterLayers: List<MapLayerRecord> = emptyList(),
    private val featureLayers: List<MapLayerRecord> = emptyList(),
    private val vectorLayers: List<MapLayerRecord> = emptyList(),
    private val wmtsLayers: List<MapLayerRecord> = emptyList(),
    private val imageLayers: List<MapLayerRecord> = emptyList(),
) {
    /**
     * Each accessor returns the very list the constructor was given, without copying it, so later
     * changes to a mutable list passed in show up here.
     */
    fun rasterLayers(): List<MapLayerRecord> = rasterLayers
    fun featureLayers(): List<MapLayerRecord> = featureLayers
    fun vectorLayers(): List<MapLayerRecord> = vectorLayers
    fun wmtsLayers(): List<MapLayerRecord> = wmtsLayers
    fun imageLayers(): List<MapLayerRecord> = imageLayers
}

/** One map layer served at [url], drawn between [minScale] and [maxScale]. */
class MapLayerRecord(
    private val id: String,
    private val name: String,
    private val url: String,
    private val minScale: Double = 0.0,
    private val maxScale: Double = 0.0,
    private val groupId: String = "",
    private val layerId: String = "",
    private val sortOrder: Int = 0,
    private val visible: Boolean = true,
    private val opacity: Double = 1.0,
    private val style: String = "",
    private val metadata: String = "",
) {
    fun id(): String = id
    fun name(): String = name
    fun url(): String = url
    /**
     * Both scales default to 0.0 when the caller gives none.
     */
    fun minScale(): Double = minScale
    fun maxScale(): Double = maxScale
    fun groupId(): String = groupId
    fun layerId(): String = layerId
    fun sortOrder(): Int = sortOrder
    /**
     * A record built with defaults is visible and fully opaque (1.0).
     */
    fun visible(): Boolean = visible
    fun opacity(): Double = opacity
    fun style(): String = style
    fun metadata(): String = metadata
}

/** Where the map view starts: zoom level, centre, scale and rotation. */
class MapViewConfig(
    private val zoomLevel: Double,
    private val centerX: Double,
    private val centerY: Double,
    private val scale: Double,
    private val rotation: Double,
) {
    fun zoomLevel(): Double = zoomLevel
    fun centerX(): Double = centerX
    fun centerY(): Double = centerY
    fun scale(): Double = scale
    fun rotation(): Double = rotation
}

/**
 * A map feature is the same message as a saved feature.
 */
typealias MapFeature = PBFeature
/**
 * A feature's geometry kind uses the GeometryType enum.
 */
typealias FeaturePbType = GeometryType
