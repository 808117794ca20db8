// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.geometry.GeometryEngine and the
// unit types of its geodetic distance. Projection is done by proj4j (EPSG codes), planar tests by
// JTS and geodetic distance by GeographicLib.
package com.esri.arcgisruntime.geometry

import net.sf.geographiclib.Geodesic
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.proj4j.CRSFactory
import org.locationtech.proj4j.CoordinateTransformFactory
import org.locationtech.proj4j.ProjCoordinate

object GeometryEngine {

    private val crsFactory = CRSFactory()
    private val transforms = CoordinateTransformFactory()
    private val jts = GeometryFactory()

    /** The geometry in [spatialReference]; unchanged when either reference is missing or both match. */
    @JvmStatic
    fun project(geometry: Geometry, spatialReference: SpatialReference): Geometry? {
        val from = geometry.spatialReference
        if (from == null || from == spatialReference) return geometry
        val transform = transforms.createTransform(
            crsFactory.createFromName("EPSG:${from.wkid}"),
            crsFactory.createFromName("EPSG:${spatialReference.wkid}"),
        )
        val parts = geometry.parts.map { part ->
            part.map { p ->
                val out = transform.transform(ProjCoordinate(p.x, p.y), ProjCoordinate())
                Point(out.x, out.y, spatialReference)
            }
        }
        return geometry.withParts(parts, spatialReference)
    }

    /** True when the two geometries share a point (the second is first projected to the first's reference). */
    @JvmStatic
    fun intersects(geometry1: Geometry, geometry2: Geometry): Boolean {
        val other = geometry1.spatialReference?.let { project(geometry2, it) } ?: geometry2
        return toJts(geometry1).intersects(toJts(other!!))
    }

    /** Planar length in the units of the geometry's spatial reference. */
    @JvmStatic
    fun length(polyline: Polyline): Double = toJts(polyline).length

    /** Planar area in the square units of the geometry's spatial reference. */
    @JvmStatic
    fun area(polygon: Polygon): Double = toJts(polygon).area

    @JvmStatic
    fun combineExtents(geometries: Iterable<Geometry>): Envelope {
        val list = geometries.toList()
        val sr = list.first().spatialReference
        val extents = list.map { (sr?.let { s -> project(it, s) } ?: it)!!.extent }
        return Envelope(extents.minOf { it.xMin }, extents.minOf { it.yMin }, extents.maxOf { it.xMax }, extents.maxOf { it.yMax }, sr)
    }

    @JvmStatic
    fun distanceGeodetic(
        point1: Point,
        point2: Point,
        distanceUnit: LinearUnit,
        azimuthUnit: AngularUnit,
        curveType: GeodeticCurveType,
    ): GeodeticDistanceResult {
        val a = project(point1, SpatialReferences.getWgs84()) as Point
        val b = project(point2, SpatialReferences.getWgs84()) as Point
        val line = Geodesic.WGS84.Inverse(a.y, a.x, b.y, b.x)
        return GeodeticDistanceResult(line.s12 / distanceUnit.metersPerUnit)
    }

    /**
     * A planar JTS geometry of the same coordinates; polygon rings are combined even-odd. A line
     * part of fewer than 2 points and a ring of fewer than 3 are no shape yet, and are left out.
     */
    internal fun toJts(geometry: Geometry): org.locationtech.jts.geom.Geometry {
        fun coords(part: List<Point>) = part.map { Coordinate(it.x, it.y) }.toTypedArray()
        return when (geometry) {
            is Point -> jts.createPoint(Coordinate(geometry.x, geometry.y))
            is Polyline -> jts.createMultiLineString(geometry.parts.filter { it.size >= 2 }.map { jts.createLineString(coords(it)) }.toTypedArray())
            else -> geometry.parts.filter { it.size >= 3 }
                .map { jts.createPolygon(coords(it + it.first())) }
                .fold(jts.createPolygon() as org.locationtech.jts.geom.Geometry) { acc, ring -> acc.symDifference(ring) }
        }
    }
}

enum class LinearUnitId(internal val metersPerUnit: Double) { METERS(1.0) }

class LinearUnit(val linearUnitId: LinearUnitId) {
    internal val metersPerUnit: Double get() = linearUnitId.metersPerUnit
}

enum class AngularUnitId { DEGREES }

class AngularUnit(val angularUnitId: AngularUnitId)

enum class GeodeticCurveType { GEODESIC }

class GeodeticDistanceResult(val distance: Double)
