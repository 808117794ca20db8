/*
 * Converts between Esri JSON text and geometry models: parse reads a point, polyline paths or
 * polygon rings with their spatial reference, and toJson writes the same three shapes back. Both
 * sides use the same nested [[x,y],...] part layout, so a parsed Paths or Polygons model is
 * written back with the same nesting, though toJson always names the reference under plain wkid.
 */
package no.callelor.feature.map.mapfeatures.geometry

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.callelor.common.IdentifyGeometry
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.ReadOnlyGeometry
import no.callelor.common.model.map.a.Coordinate

/** Reads Esri JSON geometries (a point, a polyline's paths or a polygon's rings). */
class GeometryCommonMapper {

    /** Text that is no point, polyline or polygon gives [ReadOnlyGeometry]. */
    fun parse(json: String): GeometryModel = try {
        val obj = Json.parseToJsonElement(json).jsonObject
        // latestWkid wins over wkid, and a missing or non-object spatialReference falls back to
        // the default.
        val wkid = (obj["spatialReference"] as? JsonObject)?.let { ref ->
            (ref["latestWkid"] ?: ref["wkid"])?.jsonPrimitive?.int
        } ?: DEFAULT_WKID
        // Order matters: an object with both x and y counts as a point even if it also has paths
        // or rings.
        when {
            "x" in obj && "y" in obj -> GeometryModel.Point(obj.getValue("x").jsonPrimitive.double, obj.getValue("y").jsonPrimitive.double, wkid)
            "paths" in obj -> GeometryModel.Paths(parts(obj.getValue("paths").jsonArray), wkid)
            "rings" in obj -> GeometryModel.Polygons(parts(obj.getValue("rings").jsonArray), wkid)
            else -> ReadOnlyGeometry
        }
    } catch (e: Exception) {
        // Malformed JSON, a non-object root or a non-numeric coordinate all end up here instead of
        // throwing.
        ReadOnlyGeometry
    }

    fun toGeometryModel(geometry: IdentifyGeometry): GeometryModel = parse(geometry.json)

    /** The Esri JSON of [geometry]; null for a read-only geometry. */
    fun toJson(geometry: GeometryModel): String? {
        val ref = ""","spatialReference":{"wkid":${geometry.wkid}}}"""
        fun parts(parts: List<GeometryModel.Part>) =
            parts.joinToString(",", "[", "]") { part -> part.points.joinToString(",", "[", "]") { "[${it.x},${it.y}]" } }
        return when (geometry) {
            is GeometryModel.Point -> """{"x":${geometry.x},"y":${geometry.y}""" + ref
            is GeometryModel.Paths -> """{"paths":${parts(geometry.paths)}""" + ref
            is GeometryModel.Polygons -> """{"rings":${parts(geometry.polygons)}""" + ref
            else -> null
        }
    }

    private fun parts(parts: JsonArray): List<GeometryModel.Part> = parts.map { part ->
        GeometryModel.Part(part.jsonArray.map { point ->
            val xy = point.jsonArray
            // Only the first two numbers of a vertex are read, so any further values in it are
            // dropped.
            Coordinate(xy[0].jsonPrimitive.double, xy[1].jsonPrimitive.double)
        })
    }

    private companion object {
        /** ETRS89 / UTM 33N, the map's own spatial reference. */
        const val DEFAULT_WKID = 25833
    }
}
