/*
 * Measures the distance between two points along a geodesic curve through the ArcGIS geometry
 * engine, with metres as the length unit and degrees as the angular unit.
 */
package no.callelor.arcgis.jvm

import com.esri.arcgisruntime.geometry.AngularUnit
import com.esri.arcgisruntime.geometry.AngularUnitId
import com.esri.arcgisruntime.geometry.GeodeticCurveType
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.LinearUnit
import com.esri.arcgisruntime.geometry.LinearUnitId
import com.esri.arcgisruntime.geometry.Point

object GeodeticCalculator {
    /** Geodesic distance in metres between two points; null when either is not a point. */
    fun distance(from: Geometry?, to: Geometry?): Double? {
        // A null argument also fails the is-check, and the smart casts after it let both values go
        // to the engine as Point.
        if (from !is Point || to !is Point) return null
        return GeometryEngine.distanceGeodetic(
            from, to, LinearUnit(LinearUnitId.METERS), AngularUnit(AngularUnitId.DEGREES), GeodeticCurveType.GEODESIC,
        ).distance
    }
}
