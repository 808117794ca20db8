/*
 * Tells the remote provider to delete all cached map data and logs the attempt first. It returns
 * the boolean value field of the response.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.BooleanResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Logger

internal class DeleteAllCachedMapDataCoroutine(
  private val mapBridge: MapBridge
) {
    /**
     * The request is an empty LoggedInOrganisationsRequest and carries no parameters of its own.
     */
    suspend fun run(): Boolean {
        Logger.log(MapBridge.getTag(mapBridge), "Delete all cached map data")
        return MapBridge.getProvider(mapBridge).remote.runRequest(
            "DeleteAllCachedMapData",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.ADAPTER,
            BooleanResponse.ADAPTER
        ).value
    }
}
