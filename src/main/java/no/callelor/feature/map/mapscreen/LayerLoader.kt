/*
 * Builds the sorted list of map layer sources from a record group's raster, feature, vector, WMTS
 * and image lists. Records without a url or name are skipped. Opacity comes from the overrides
 * first and then from the record itself.
 */
package no.callelor.feature.map.mapscreen

import no.callelor.common.LayerGroups
import no.callelor.common.MapViewConfig
import no.callelor.common.MapLayerRecord as FeatureRecord
import no.callelor.common.model.map.LayerType
import no.callelor.common.model.map.LayerSource as MapLayer
import no.callelor.common.model.map.ViewportSettings

class LayerLoader {

    fun load(currentOverrides: List<Pair<String, Float>>, groups: LayerGroups, oldStyleOverrides: Map<String, Float>): List<MapLayer> {
        // Only the first value per name in currentOverrides counts, and oldStyleOverrides act as
        // the fallback map.
        val overrides = LayerOverrides.factory.create(currentOverrides, oldStyleOverrides)

        val layers = mutableListOf<MapLayer>()

        layers += collectLayers(groups.rasterLayers(), overrides, LayerType.RASTER)
        layers += collectLayers(groups.featureLayers(), overrides, LayerType.FEATURE)
        layers += collectLayers(groups.vectorLayers(), overrides, LayerType.VECTOR)
        layers += collectLayers(groups.wmtsLayers(), overrides, LayerType.WMTS)
        layers += collectLayers(groups.imageLayers(), overrides, LayerType.IMAGE)

        // sortedWith is stable, so layers with equal sortOrder keep the order in which the types
        // were added.
        return layers.sortedWith(LayerOrderComparator)
    }

    /**
     * Records with an empty url or name are dropped here.
     */
    private fun collectLayers(
        source: List<FeatureRecord>,
        o: LayerOverrides,
        type: LayerType
    ) = source
        .filter { it.url().isNotEmpty() && it.name().isNotEmpty() }
        .map { f -> buildLayer(o, f, type) }

    /**
     * No fallback map is passed, so an unmatched layer keeps its own opacity.
     */
    fun convertFeature(loaded: List<Pair<String, Float>>, f: FeatureRecord, type: LayerType): MapLayer {
        val o = LayerOverrides.factory.create(loaded)
        return buildLayer(o, f, type)
    }

    companion object {
        private fun buildLayer(o: LayerOverrides, f: FeatureRecord, lyrType: LayerType): MapLayer {
            val id = f.id()
            val name = f.name()
            val url = f.url()
            val minScale = f.minScale()
            val maxScale = f.maxScale()
            val groupId = f.groupId()
            val layerId = f.layerId()
            val sortOrder = f.sortOrder()
            val visible = f.visible()
            // A type specific override wins over the default override, which wins over the layer's own value
            val overrideValue = o.fetchOverride(f.name(), lyrType) ?: o.getDefaultOverride(f.name()) ?: f.opacity().toFloat()

            return MapLayer(
                id, lyrType, name, url, minScale, maxScale, groupId, layerId, sortOrder, visible, overrideValue, f.style(), f.metadata()
            )
        }

        /**
         * toInt drops any fraction of a floating zoom level, so 12.7 becomes 12.
         */
        fun toViewport(config: MapViewConfig) = ViewportSettings(
            config.zoomLevel().toInt(),
            config.centerX(),
            config.centerY(),
            config.scale(),
            config.rotation()
        )
    }
}
