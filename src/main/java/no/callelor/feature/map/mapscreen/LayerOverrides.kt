/*
 * Holds the opacity lookups by layer name. Feature layers use a separate map that also holds names
 * with styleOverride appended, and defaultOverrides stays apart as the fallback.
 */
package no.callelor.feature.map.mapscreen

import no.callelor.common.model.map.LayerType

internal class LayerOverrides(
    private val byLayerName: Map<String, Float>,
    private val byFeatureLayerName: Map<String, Float>,
    private val defaultOverrides: Map<String, Float>
) {
    fun fetchOverride(layerName: String, type: LayerType): Float? =
        if (type == LayerType.FEATURE) byFeatureLayerName[layerName]
        else byLayerName[layerName]

    fun getDefaultOverride(layerName: String): Float? =
        defaultOverrides[layerName]

    companion object {
        val factory: LayerOverridesFactory = LayerOverridesFactory
    }
}
