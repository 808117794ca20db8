// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.geometry.Geometry, Point, Envelope,
// Polyline, Polygon and their point/part collections (ImmutablePartCollection.partsAsPoints), with Geometry.fromJson for Esri JSON.
package com.esri.arcgisruntime.geometry

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class Geometry internal constructor(val spatialReference: SpatialReference?) {

    /** Every vertex, part by part (a point is one part of one vertex). */
    internal abstract val parts: List<List<Point>>

    val extent: Envelope
        get() {
            val all = parts.flatten()
            return Envelope(all.minOf { it.x }, all.minOf { it.y }, all.maxOf { it.x }, all.maxOf { it.y }, spatialReference)
        }

    /** Esri JSON of the geometry. */
    fun toJson(): String {
        fun xy(p: Point) = "[${p.x},${p.y}]"
        fun parts() = parts.joinToString(",") { part -> part.joinToString(",", "[", "]") { xy(it) } }
        val body = when (this) {
            is Point -> "\"x\":$x,\"y\":$y"
            is Envelope -> "\"xmin\":$xMin,\"ymin\":$yMin,\"xmax\":$xMax,\"ymax\":$yMax"
            is Polyline -> "\"paths\":[${parts()}]"
            else -> "\"rings\":[${parts()}]"
        }
        return "{$body" + (spatialReference?.let { ",\"spatialReference\":{\"wkid\":${it.wkid}}" } ?: "") + "}"
    }

    /** The same kind of geometry with each vertex replaced. */
    internal abstract fun withParts(parts: List<List<Point>>, sr: SpatialReference?): Geometry

    companion object {
        /** Reads an Esri JSON point, envelope, polyline (paths) or polygon (rings). */
        @JvmStatic
        fun fromJson(json: String): Geometry {
            val o = Json.parseToJsonElement(json).jsonObject
            val sr = (o["spatialReference"] as? JsonObject)?.get("wkid")?.jsonPrimitive?.int?.let(SpatialReference::create)
            // Only x and y are read from each vertex, and the stub's points have no z or m. ArcGIS
            // keeps z and m values when the JSON has hasZ or hasM set.
            fun parts(key: String) = o.getValue(key).jsonArray.map { part ->
                part.jsonArray.map { p -> (p as JsonArray).let { Point(it[0].jsonPrimitive.double, it[1].jsonPrimitive.double, sr) } }
            }
            // A multipoint ({"points": ...}) falls to the exception here, whereas ArcGIS reads it
            // as a Multipoint.
            return when {
                "x" in o -> Point(o.getValue("x").jsonPrimitive.double, o.getValue("y").jsonPrimitive.double, sr)
                "xmin" in o -> Envelope(
                    o.getValue("xmin").jsonPrimitive.double, o.getValue("ymin").jsonPrimitive.double,
                    o.getValue("xmax").jsonPrimitive.double, o.getValue("ymax").jsonPrimitive.double, sr,
                )
                "paths" in o -> Polyline(parts("paths"), sr)
                "rings" in o -> Polygon(parts("rings"), sr)
                else -> throw IllegalArgumentException("Not an Esri JSON geometry: $json")
            }
        }
    }
}

class Point @JvmOverloads constructor(val x: Double, val y: Double, spatialReference: SpatialReference? = null) :
    Geometry(spatialReference) {
    override val parts: List<List<Point>> get() = listOf(listOf(this))

    override fun withParts(parts: List<List<Point>>, sr: SpatialReference?): Geometry = Point(parts[0][0].x, parts[0][0].y, sr)

    override fun toString(): String = "Point(x=$x, y=$y, $spatialReference)"
}

class Envelope(val xMin: Double, val yMin: Double, val xMax: Double, val yMax: Double, spatialReference: SpatialReference?) :
    Geometry(spatialReference) {
    val center: Point get() = Point((xMin + xMax) / 2, (yMin + yMax) / 2, spatialReference)
    val width: Double get() = xMax - xMin
    val height: Double get() = yMax - yMin

    override val parts: List<List<Point>>
        get() = listOf(listOf(Point(xMin, yMin), Point(xMax, yMin), Point(xMax, yMax), Point(xMin, yMax)))

    override fun withParts(parts: List<List<Point>>, sr: SpatialReference?): Geometry {
        val all = parts.flatten()
        return Envelope(all.minOf { it.x }, all.minOf { it.y }, all.maxOf { it.x }, all.maxOf { it.y }, sr)
    }
}

class PointCollection(val spatialReference: SpatialReference?) : ArrayList<Point>() {
    fun add(x: Double, y: Double) {
        add(Point(x, y, spatialReference))
    }
}

class Part(points: PointCollection) : ArrayList<Point>(points)

class PartCollection(val spatialReference: SpatialReference?) : ArrayList<Part>()

abstract class Multipart internal constructor(parts: List<List<Point>>, spatialReference: SpatialReference?) :
    Geometry(spatialReference) {
    public override val parts: ImmutablePartCollection = ImmutablePartCollection(parts)
}

/** The parts of a polyline or polygon, each its vertices. */
class ImmutablePartCollection internal constructor(parts: List<List<Point>>) : List<List<Point>> by parts {
    /** Every vertex, part by part. */
    val partsAsPoints: Iterable<Point> get() = flatten()
}

class Polyline internal constructor(parts: List<List<Point>>, spatialReference: SpatialReference?) : Multipart(parts, spatialReference) {
    constructor(parts: PartCollection) : this(parts.toList(), parts.spatialReference)

    override fun withParts(parts: List<List<Point>>, sr: SpatialReference?): Geometry = Polyline(parts, sr)
}

class Polygon internal constructor(parts: List<List<Point>>, spatialReference: SpatialReference?) : Multipart(parts, spatialReference) {
    constructor(parts: PartCollection) : this(parts.toList(), parts.spatialReference)

    override fun withParts(parts: List<List<Point>>, sr: SpatialReference?): Geometry = Polygon(parts, sr)
}
