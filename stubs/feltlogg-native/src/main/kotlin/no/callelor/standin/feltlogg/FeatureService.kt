// Stands in for the feature services the core's map layers point at: a small HTTP server on the
// loopback address that answers a layer's feature query from the store.
package no.callelor.standin.feltlogg

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import no.callelor.standin.feltlogg.handlers.isNoGoZone
import no.callelor.standin.feltlogg.handlers.pointJson
import no.callelor.standin.feltlogg.handlers.showsNoGoZones
import no.callelor.standin.feltlogg.handlers.zoneJson

/**
 * The feature services of the map layers: one per order and feature collection (http://localhost:<port>/<orderId>/<collection>/FeatureServer/0), whose query answers
 * the order's features of the collection as they are in the store, as an Esri JSON feature set
 * (points, lines and polygons in ETRS89 / UTM 33N, a no-go zone as its circle while the device shows
 * them, OBJECTID the feature's global id).
 */
class FeatureService(private val store: Store) {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    init {
        thread(isDaemon = true, name = "feltlogg-stand-in-features") {
            while (true) socket.accept().use { answer(it) }
        }
    }

    /** The feature service of [orderId]'s features in [collection]. */
    fun url(orderId: String, collection: String) =
        "http://localhost:${socket.localPort}/${encode(orderId)}/${encode(collection)}/FeatureServer/0"

    private fun encode(part: String) = URLEncoder.encode(part, Charsets.UTF_8).replace("+", "%20")

    // A request line "GET /<orderId>/<collection>/FeatureServer/0/query?… HTTP/1.1" is answered with the feature set.
    private fun answer(client: Socket) {
        val path = client.getInputStream().bufferedReader().readLine()?.split(' ')?.getOrNull(1) ?: return
        val (orderId, collection) = path.substringBefore('?').split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, Charsets.UTF_8) }
        val body = featureSet(orderId, collection).toByteArray()
        client.getOutputStream().run {
            write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
            write(body)
            flush()
        }
    }

    private fun featureSet(orderId: String, collection: String): String {
        // A no-go zone is drawn as its circle, and only while the device shows the no-go zones.
        val found = store.read {
            features.filter { it.orderId == orderId && it.collection == collection && (showsNoGoZones() || !isNoGoZone(it)) }
                .map { it to ((if (isNoGoZone(it)) it.zoneJson() else null) ?: it.pointJson()) }
        }
        return buildJsonObject {
            putJsonObject("spatialReference") { put("wkid", 25833) }
            put("features", buildJsonArray {
                found.forEach { (f, geometry) ->
                    add(buildJsonObject {
                        put("attributes", buildJsonObject {
                            put("OBJECTID", f.globalId)
                            put("title", f.title)
                            f.attributes.forEach { (key, value) -> put(key, JsonPrimitive(value)) }
                        })
                        put("geometry", Json.parseToJsonElement(geometry))
                    })
                }
            })
        }.toString()
    }
}
