// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.mapping.GeoElement (anything with a
// geometry and attributes: features and graphics).
package com.esri.arcgisruntime.mapping

import com.esri.arcgisruntime.geometry.Geometry

interface GeoElement {
    val attributes: MutableMap<String, Any?>
    var geometry: Geometry?
}
