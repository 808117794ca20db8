/*
 * Turns a volume-history item into map graphics and a map extent. loadGraphics draws the item's
 * polygon twice, once with a solid and once with a dashed outline, then adds one circle per stem
 * point. computeExtent unions the polygon's bounding box from parseBounds with the stem points and
 * pads it. Geometry is always written and returned in wkid 25833. Malformed polygon JSON yields a
 * null bounding box instead of an exception, so only the stem points count.
 */
package no.callelor.feltlogger.features.loaddetail

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.callelor.common.model.map.ArcGISEventsWrapper
import no.callelor.common.model.map.Extent
import no.callelor.common.model.map.Graphic
import no.callelor.feltlogger.viewmodels.ForwardedLoadStemPoint
import no.callelor.feltlogger.viewmodels.VolumeHistoryItem

object VolumeHistoryMapper {
    /**
     * Hollow circle of size 14 whose outline colour matches the dashed polygon line; x and y are
     * embedded as they are, so they must already be in wkid 25833.
     */
    fun pointGraphic(point: ForwardedLoadStemPoint): Graphic =
        Graphic(
            symbol = """{"type":"esriSMS","style":"esriSMSCircle","color":[0,0,0,0],"size":14,"outline":{"type":"esriSLS","style":"esriSLSSolid","color":[255,204,0,255],"width":2}}""",
            geometry = """{"x":${point.x},"y":${point.y},"spatialReference":{"wkid":25833}}""",
        )

    fun loadGraphics(item: VolumeHistoryItem): ArcGISEventsWrapper {
        val graphics = buildList {
            // A blank polygon string adds no polygon graphics, so only the stem points are drawn.
            if (item.esriPolygonJson.isNotBlank()) {
                add(
                    Graphic(
                        symbol = """{"type":"esriSFS","style":"esriSFSNull","outline":{"type":"esriSLS","style":"esriSLSSolid","color":[0,0,0,255],"width":2}}""",
                        geometry = item.esriPolygonJson,
                    ),
                )
                // Second outline over the same geometry, dashed and in the stem-point colour,
                // added after the solid one.
                add(
                    Graphic(
                        symbol = """{"type":"esriSFS","style":"esriSFSNull","outline":{"type":"esriSLS","style":"esriSLSDash","color":[255,204,0,255],"width":2}}""",
                        geometry = item.esriPolygonJson,
                    ),
                )
            }
            // Stem points follow both polygon outlines in the list, one graphic per point.
            item.stemPoints.forEach { add(pointGraphic(it)) }
        }
        return ArcGISEventsWrapper(graphics)
    }

    /**
     * Example: points at x=1000 and x=1100 with no polygon give a span of 100, and 100*0.2=20 is
     * below 25, so x runs from 975 to 1125.
     */
    fun computeExtent(
        item: VolumeHistoryItem,
        paddingRatio: Double = 0.2,
    ): Extent? {
        val bounds = parseBounds(item.esriPolygonJson)
        // A polygon is only usable when it is in EPSG:25833
        if (bounds != null && bounds.wkid != null && bounds.wkid != 25833) return null
        val xs = item.stemPoints.map { it.x } + listOfNotNull(bounds?.xmin, bounds?.xmax)
        val ys = item.stemPoints.map { it.y } + listOfNotNull(bounds?.ymin, bounds?.ymax)
        // Null when there are no stem points and no usable polygon vertices.
        if (xs.isEmpty() || ys.isEmpty()) return null
        // The 25-unit floor keeps a single point from giving a zero-size box; each axis is padded
        // on its own.
        val pad = maxOf((xs.max() - xs.min()) * paddingRatio, 25.0)
        val pady = maxOf((ys.max() - ys.min()) * paddingRatio, 25.0)
        return Extent(25833, xs.min() - pad, ys.min() - pady, xs.max() + pad, ys.max() + pady)
    }

    // Bounding box of all ring vertices of an Esri polygon JSON
    private fun parseBounds(json: String): Bounds? {
        if (json.isBlank()) return null
        return try {
            val root = Json.parseToJsonElement(json).jsonObject
            // Missing or non-array rings become an empty list, which leads to null below.
            val rings = root["rings"] as? JsonArray ?: emptyList()
            val coords = rings
                .flatMap { ring -> ring.jsonArray }
                .mapNotNull { point ->
                    val values = point.jsonArray
                    val x = values.getOrNull(0)?.jsonPrimitive?.doubleOrNull
                    val y = values.getOrNull(1)?.jsonPrimitive?.doubleOrNull
                    // Vertices with fewer than two numeric values are dropped; any values after x
                    // and y are ignored.
                    if (x != null && y != null) x to y else null
                }
            if (coords.isEmpty()) return null
            val ref = root["spatialReference"] as? JsonObject
            // A missing or non-integer wkid stays null, which computeExtent accepts.
            val wkid = ref?.get("wkid")?.jsonPrimitive?.intOrNull
            Bounds(
                xmin = coords.minOf { it.first },
                ymin = coords.minOf { it.second },
                xmax = coords.maxOf { it.first },
                ymax = coords.maxOf { it.second },
                wkid = wkid,
            )
        } catch (e: Exception) {
            // Malformed JSON, a non-object root or a ring that isn't an array all end here.
            null
        }
    }
}

private data class Bounds(
    val xmin: Double,
    val ymin: Double,
    val xmax: Double,
    val ymax: Double,
    val wkid: Int?,
)
