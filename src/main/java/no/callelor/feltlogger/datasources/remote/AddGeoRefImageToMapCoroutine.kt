/*
 * Sends a zipped geo-referenced image to the remote provider reached through MapBridge and returns
 * the AddGeoRefImageResponse unchanged. The call suspends until the named request completes, and
 * nothing in the response is checked here.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.AddGeoRefImageRequest
import no.callelor.common.AddGeoRefImageResponse
import okio.ByteString

internal class AddGeoRefImageToMapCoroutine(
  private val mapBridge: MapBridge,
  private val geoZip: ByteString,
) {
    suspend fun run(): AddGeoRefImageResponse =
            MapBridge.getProvider(mapBridge).remote.runRequest(
                "AddGeoRefImageToMap",
                AddGeoRefImageRequest(geoZip),
                AddGeoRefImageRequest.ADAPTER,
                AddGeoRefImageResponse.ADAPTER
        )
}
