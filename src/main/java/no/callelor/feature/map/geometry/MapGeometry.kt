package no.callelor.feature.map.geometry

import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import no.callelor.feature.map.model.FeatureLocation

/** Map geometries from feature locations, in the map's spatial reference (ETRS89 / UTM 33N). */
object MapGeometry {
    private const val WKID = 25833

    fun toGeometry(location: FeatureLocation): Geometry = Point(location.x, location.y, SpatialReference.create(WKID))

    /** The Esri JSON of the line through [locations], in order. */
    fun toGeometryString(locations: List<FeatureLocation>): String =
        locations.joinToString(",", """{"paths":[[""", """]],"spatialReference":{"wkid":$WKID}}""") { "[${it.x},${it.y}]" }
}
