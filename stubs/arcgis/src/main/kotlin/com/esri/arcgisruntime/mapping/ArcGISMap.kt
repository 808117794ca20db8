// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.mapping (ArcGISMap, Basemap,
// Viewpoint). A map loads as soon as a map view shows it.
package com.esri.arcgisruntime.mapping

import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.loadable.LoadStatus

class ArcGISMap(val spatialReference: SpatialReference) {
    var basemap: Basemap? = null
    val operationalLayers: MutableList<Layer> = java.util.concurrent.CopyOnWriteArrayList()
    var loadStatus: LoadStatus = LoadStatus.NOT_LOADED
        private set
    private val doneLoading = mutableListOf<Runnable>()

    fun addDoneLoadingListener(listener: Runnable) {
        if (loadStatus == LoadStatus.LOADED) listener.run() else doneLoading += listener
    }

    internal fun load() {
        if (loadStatus == LoadStatus.LOADED) return
        loadStatus = LoadStatus.LOADED
        doneLoading.toList().forEach { it.run() }
        doneLoading.clear()
    }
}

class Basemap(val baseLayers: MutableList<Layer>) {
    constructor(baseLayer: Layer) : this(mutableListOf(baseLayer))
}

class Viewpoint private constructor(val targetGeometry: Geometry, val targetScale: Double, val rotation: Double) {
    /** Centre, scale (1:n) and rotation (degrees counter-clockwise). */
    @JvmOverloads
    constructor(center: Point, scale: Double, rotation: Double = 0.0) : this(center as Geometry, scale, rotation)

    /** The area to show. */
    constructor(boundingGeometry: Geometry) : this(boundingGeometry, Double.NaN, 0.0)

    enum class Type { CENTER_AND_SCALE, BOUNDING_GEOMETRY }
}
