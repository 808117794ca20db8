package no.callelor.common.model.map

import kotlinx.serialization.Serializable
import no.callelor.common.model.map.a.Coordinate

/** A geometry read from a feature or an identify, in the spatial reference [wkid]. */
@Serializable
sealed class GeometryModel {
    abstract val wkid: Int
    open val isValid: Boolean get() = true

    /** This geometry alone, as the map shows geometries. */
    fun toGeometriesModel(): GeometriesModel = GeometriesModel(mutableListOf(this))

    @Serializable
    data class Point(val x: Double, val y: Double, override val wkid: Int) : GeometryModel() {
        override val isValid: Boolean get() = x.isFinite() && y.isFinite()
    }

    /** One path of a polyline or one ring of a polygon. */
    @Serializable
    data class Part(val points: List<Coordinate>)

    @Serializable
    data class Paths(val paths: List<Part>, override val wkid: Int) : GeometryModel() {
        override val isValid: Boolean get() = paths.any { it.points.size >= 2 }
    }

    @Serializable
    data class Polygons(val polygons: List<Part>, override val wkid: Int) : GeometryModel() {
        override val isValid: Boolean get() = polygons.any { it.points.size >= 3 }
    }
}

/** A geometry that is shown but cannot be edited or measured. */
@Serializable
object ReadOnlyGeometry : GeometryModel() {
    override val wkid: Int get() = 0
    override val isValid: Boolean get() = false
}

data class GeometriesModel(val geometries: MutableList<GeometryModel>)

enum class GeometryType { Point, PolyLine, Polygon }

typealias MapGeometryType = GeometryType

typealias GeometryKind = GeometryType

/** Geometry kind of a feature template row in the add-feature list. */
typealias Row = GeometryType

data class ItemTitle(val label: String, val row: Row)

/** A point on the map and its spatial reference. */
data class MapPoint(val x: Double, val y: Double, val wkid: Int)

/** Where the map shows: a point at a scale, or an extent. */
sealed class MapViewpoint

data class ScaledPoint(val x: Double, val y: Double, val scale: Double, val wkid: Int) : MapViewpoint()

data class Extent(val wkid: Int, val xMin: Double, val yMin: Double, val xMax: Double, val yMax: Double) : MapViewpoint()

typealias ViewPoint = MapViewpoint

/** Initial map viewpoint: zoom level, centre, scale and rotation. */
data class ViewportSettings(val zoomLevel: Int, val centerX: Double, val centerY: Double, val scale: Double, val rotation: Double)
