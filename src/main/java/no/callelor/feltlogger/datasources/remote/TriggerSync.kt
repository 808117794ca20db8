/*
 * Asks the native client to start a sync, sending a default LoggedInOrganisationsRequest, and
 * returns the boolean the native side answers.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.BooleanResponse
import no.callelor.common.LoggedInOrganisationsRequest

// Any failure while requesting the sync is reported as false.
internal suspend fun SyncSettingsDataSource.triggerSync(): Boolean {
    return try {
        val client = goInitializer.client()
        val response: BooleanResponse = client.runRequest(
            "TriggerSync",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.ADAPTER,
            BooleanResponse.ADAPTER
        )
        // A false answer and a failed request both end as false, so callers cannot tell them
        // apart.
        response.value
    } catch (ex: Exception) {
        false
    }
}
