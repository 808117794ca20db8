/*
 * Projects a point from spatial reference WKID 25833 to WGS84. The !! throws if projection returns
 * null.
 */
package no.callelor.feature.map.mapscreen

import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.geometry.SpatialReferences

fun projectToLatLon(x: Double, y: Double): Pair<Double, Double> {
    val input = Point(x, y, SpatialReference.create(25833))
    val output = GeometryEngine.project(input, SpatialReferences.getWgs84())!! as Point
    // The result's y comes first, so the pair is latitude, then longitude.
    return Pair(output.y, output.x)
}
