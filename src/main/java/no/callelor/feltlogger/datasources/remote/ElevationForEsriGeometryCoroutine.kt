/*
 * Sends a geometry JSON string to the remote ElevationForEsriGeometry request and returns the
 * whole elevation response. The call suspends until the request completes, and the JSON is passed
 * on as given.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.ElevationForEsriGeometryRequest
import no.callelor.common.ElevationResponse

internal class ElevationForEsriGeometryCoroutine(
  private val mapBridge: MapBridge,
  private val geometryJSON: String
) {
    suspend fun run(): ElevationResponse =
            MapBridge.getProvider(mapBridge).remote.runRequest(
                "ElevationForEsriGeometry",
                ElevationForEsriGeometryRequest(geometryJSON),
                ElevationForEsriGeometryRequest.ADAPTER,
                ElevationResponse.ADAPTER
            )
}
