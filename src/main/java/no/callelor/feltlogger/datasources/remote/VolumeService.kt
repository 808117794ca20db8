/*
 * Groups the volume-related remote calls over one GoInitializer client. Each method runs its work
 * through ApiRequests.request with a name string, either as an inline block that calls
 * client.dataSource directly or as an action object that receives this service so it can reach the
 * same client. The generic runRequest calls take an operation name, a request message, and the
 * request and response ADAPTERs that encode and decode them.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.viewmodels.CreateForwardedLoadRequest
import no.callelor.feltlogger.viewmodels.ForwardedLoadSummary
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidatesRequest
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeType

/**
 * Remote Volume functions.
 *
 * @property client The client the functions stored in this service class will use to make
 * requests.
 */
class VolumeService(internal val client: GoInitializer) {

    /**
     * The overview is built by LoadOrderAction, which gets this service together with the org
     * number, order id and the collect-dropped flag.
     */
    suspend fun fetchVolumeOverview(
        orgNum: String,
        orderId: String,
        onlyCollectDropped: Boolean,
    ): VolumeOverview {
        return ApiRequests.request(
            "volumeOverview",
            LoadOrderAction(this, orgNum, orderId, onlyCollectDropped),
        )
    }

    /**
     * Unlike the other calls, this uses a dedicated data source method rather than the generic
     * runRequest.
     */
    suspend fun hasOrderStemPoints(orgNum: String, orderId: String): Boolean =
        ApiRequests.request("hasOrderStemPoints") {
            client.dataSource.hasOrderStemPoints(orgNum, orderId)
        }

    suspend fun fetchForwardedLoadCandidates(
        orgNum: String,
        orderId: String,
        esriPolygonJson: String,
    ): PBForwardedLoadCandidates {
        return ApiRequests.request("forwardedLoadCandidates") {
            // The org number and order id fill the request's org and projectId fields, and the
            // polygon JSON string is passed on unchanged.
            client.dataSource.runRequest(
                "ForwardedLoadCandidates",
                PBForwardedLoadCandidatesRequest(
                    org = orgNum,
                    projectId = orderId,
                    esriPolygonJson = esriPolygonJson,
                ),
                PBForwardedLoadCandidatesRequest.ADAPTER,
                PBForwardedLoadCandidates.ADAPTER,
            )
        }
    }

    /**
     * The caller builds the whole request, so this method only picks the CreateForwardedLoad
     * operation and the adapters for the request and the returned summary.
     */
    suspend fun createForwardedLoad(request: CreateForwardedLoadRequest): ForwardedLoadSummary {
        return ApiRequests.request("createForwardedLoad") {
            client.dataSource.runRequest(
                "CreateForwardedLoad",
                request,
                CreateForwardedLoadRequest.ADAPTER,
                ForwardedLoadSummary.ADAPTER,
            )
        }
    }

    /**
     * Follows the same action pattern as fetchVolumeOverview, with VolumeHistoryAction also
     * receiving the volume type.
     */
    suspend fun fetchVolumeHistory(
        orgNum: String,
        orderId: String,
        volumeType: VolumeType,
        onlyCollectDropped: Boolean,
    ): PBVolumeHistory {
        return ApiRequests.request(
            "volumeHistory",
            VolumeHistoryAction(this, orgNum, orderId, volumeType, onlyCollectDropped),
        )
    }
}
