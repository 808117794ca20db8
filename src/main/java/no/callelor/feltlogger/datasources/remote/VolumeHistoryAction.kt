/*
 * Fetches volume history for one order. The constructor fixes organisation, order, volume type and
 * cache flag. Each invoke builds a VolumeHistoryRequest from them, sends it as the VolumeHistory
 * method through the volume service's backend client, and decodes the reply with
 * PBVolumeHistory.ADAPTER.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeHistoryRequest
import no.callelor.feltlogger.viewmodels.VolumeType

class VolumeHistoryAction(
    private val volumeService: VolumeService,
    private val orgNum: String,
    private val orderId: String,
    private val volumeType: VolumeType,
    private val fromCache: Boolean,
) {
    /**
     * Nothing is cached here; fromCache is only forwarded inside the request.
     */
    suspend operator fun invoke(): PBVolumeHistory {
        return volumeService.client.backendClient.runRequest(
            method = "VolumeHistory",
            request = VolumeHistoryRequest(
                orgNum = orgNum,
                orderId = orderId,
                volumeType = volumeType,
                fromCache = fromCache,
            ),
            requestAdapter = VolumeHistoryRequest.ADAPTER,
            responseAdapter =  PBVolumeHistory.ADAPTER,
        )
    }
}
