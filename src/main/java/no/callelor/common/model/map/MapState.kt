package no.callelor.common.model.map

/** What the map view shows: basemap, layers, graphics, markers, the current map context and the job's extent, which every new map view opens on. */
data class MapState(
    val baseMap: BaseMap = BaseMap(),
    val layers: List<LayerSource> = emptyList(),
    val overlays: List<Graphic> = emptyList(),
    val mode: MapLayer = MapConfig,
    val scale: Double = 0.0,
    val markers: List<Graphic> = emptyList(),
    val interaction: MapInteraction? = null,
    val extent: Extent? = null,
)

data class BaseMap(val id: String = "", val opacity: Float = 1f)

enum class LayerType { RASTER, FEATURE, VECTOR, WMTS, IMAGE }

/** A map layer served at [url], drawn between [minScale] and [maxScale] in [sortOrder]. */
data class LayerSource(
    val id: String,
    val type: LayerType,
    val name: String,
    val url: String,
    val minScale: Double,
    val maxScale: Double,
    val groupId: String,
    val layerId: String,
    val sortOrder: Int,
    val visible: Boolean,
    val opacity: Float,
    val style: String,
    val metadata: String,
) {
    fun sortOrder(): Int = sortOrder
}

/** Colours (ARGB) the map view draws selections, sketches, highlights and labels with. */
data class MapColors(val selection: Int, val sketch: Int, val highlight: Int, val label: Int, val theme: Any?)

object PointJsonEncoder {
    /** An Esri JSON point in WGS 84. */
    fun encode(latitude: Double, longitude: Double): String =
        """{"x":$longitude,"y":$latitude,"spatialReference":{"wkid":4326}}"""
}
