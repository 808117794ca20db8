/*
 * Asks the remote provider for the offline-preparation status list and picks the entry for one
 * order. The request carries no order data, so the order is matched locally, and a reported error
 * or a missing order both give null.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.DocumentUpdate
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Logger
import no.callelor.common.PrepareOfflineStatus

internal class AlreadyPreparedStatusCoroutine(
  private val mapBridge: MapBridge,
  private val orgNum: String,
  private val orderId: String
) {
    suspend fun run(): DocumentUpdate? {
        // orgNum is only logged and plays no part in the request or the match.
        Logger.log(MapBridge.getTag(mapBridge), "STATUS orgNum: $orgNum orderId: $orderId")
        val prep = MapBridge.getProvider(mapBridge).remote.runRequest(
            "AlreadyPrepared_PBPrepareOfflineList",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.ADAPTER,
            PrepareOfflineStatus.ADAPTER
        )
        // A non-empty error message means the list cannot be used, so null is returned before the
        // items are searched.
        if (prep.errorMessage.isNotEmpty()) {
            Logger.log(MapBridge.getTag(mapBridge), "Failed to get prep status: ${prep.errorMessage}")
            return null
        }
        // Pick the status entry that belongs to this order, if any
        return prep.items.firstOrNull { it.id == orderId }
    }
}
