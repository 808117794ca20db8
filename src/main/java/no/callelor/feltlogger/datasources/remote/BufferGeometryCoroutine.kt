/*
 * Sends the geometry JSON in agsJson with a radius to the remote BufferGeometry request. It
 * returns just the geometryJson field of the response and discards the rest of it.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.BufferGeometryRequest
import no.callelor.common.BufferGeometryResponse

internal class BufferGeometryCoroutine(
  private val mapBridge: MapBridge,
  private val agsJson: String,
  private val radius: Double
) {
    suspend fun run(): String =
            MapBridge.getProvider(mapBridge).remote.runRequest(
                "BufferGeometry",
                BufferGeometryRequest(agsJson, radius),
                BufferGeometryRequest.ADAPTER,
                BufferGeometryResponse.ADAPTER
            ).geometryJson
}
