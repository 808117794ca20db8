/*
 * Asks the remote provider for a zip archive built from a PbGeoJpg. The value is first converted
 * with PbGeoJpg.Converter.toGeoJpg and sent together with the filename. Only the archive bytes of
 * the response are returned.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.GetGeoJpgZipArchiveRequest
import no.callelor.common.GetGeoJpgZipArchiveResponse
import no.callelor.common.PbGeoJpg
import okio.ByteString

internal class GetGeoJpgZipArchiveCoroutine(
  private val mapBridge: MapBridge,
  private val pbGeoJpg: PbGeoJpg,
  private val filename: String
) {
    suspend fun run(): ByteString =
            MapBridge.getProvider(mapBridge).remote.runRequest(
                "GetGeoJpgZipArchive",
                GetGeoJpgZipArchiveRequest(PbGeoJpg.Converter.toGeoJpg(pbGeoJpg), filename),
                GetGeoJpgZipArchiveRequest.ADAPTER,
                GetGeoJpgZipArchiveResponse.ADAPTER
            ).archive
}
