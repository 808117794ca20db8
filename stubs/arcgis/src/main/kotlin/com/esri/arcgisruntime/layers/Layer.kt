// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.layers (Layer, FeatureLayer and
// ArcGISTiledLayer, the basemap layer that the stand-in map view draws as a plain area).
package com.esri.arcgisruntime.layers

import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.data.FeatureQueryResult
import com.esri.arcgisruntime.data.FeatureTable

abstract class Layer internal constructor() {
    var name: String = ""
    var isVisible: Boolean = true
    var opacity: Float = 1f
    /** The most zoomed-out scale the layer shows at; 0 = no limit. */
    var minScale: Double = 0.0
    /** The most zoomed-in scale the layer shows at; 0 = no limit. */
    var maxScale: Double = 0.0
}

class FeatureLayer(val featureTable: FeatureTable) : Layer() {
    internal val selected = linkedSetOf<Feature>()

    fun selectFeature(feature: Feature) {
        synchronized(selected) { selected += feature.origin ?: feature }
    }

    fun clearSelection() {
        synchronized(selected) { selected.clear() }
    }

    fun getSelectedFeaturesAsync(): ListenableFuture<FeatureQueryResult> =
        ListenableFuture.of { FeatureQueryResult(synchronized(selected) { selected.toList() }) }
}

class ArcGISTiledLayer(@Suppress("UNUSED_PARAMETER") uri: String) : Layer()
