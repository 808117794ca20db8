// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.mapping.view (GraphicsOverlay,
// Graphic and the identify results of a map view).
package com.esri.arcgisruntime.mapping.view

import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.mapping.GeoElement
import com.esri.arcgisruntime.symbology.Symbol
import java.util.concurrent.CopyOnWriteArrayList

class GraphicsOverlay {
    val graphics: MutableList<Graphic> = CopyOnWriteArrayList()
}

class Graphic @JvmOverloads constructor(override var geometry: Geometry?, var symbol: Symbol? = null) : GeoElement {
    override val attributes: MutableMap<String, Any?> = mutableMapOf()
}

class IdentifyGraphicsOverlayResult internal constructor(val graphics: List<Graphic>)

class IdentifyLayerResult internal constructor(val elements: List<GeoElement>)
