/*
 * Sets whether contractor position is shared, sending the flag wrapped in a BooleanResponse
 * through a named native request whose reply carries no data.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.BooleanResponse
import no.callelor.common.EmptyResponse

internal suspend fun SyncSettingsDataSource.setShareContractorPositionEnabled(
    boolean: Boolean,
): EmptyResponse {
    val client = goInitializer.client()
    return client.runRequest(
        "SetShareContractorPositionEnabled",
        BooleanResponse(boolean),
        BooleanResponse.ADAPTER,
        EmptyResponse.ADAPTER,
    )
}
