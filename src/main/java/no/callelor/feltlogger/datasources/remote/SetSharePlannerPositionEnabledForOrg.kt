/*
 * Sets the share-planner-position flag for one organisation by sending orgNum and the flag in an
 * OrgSettingsRequest through a named native request with an empty reply.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.OrgSettingsRequest

internal suspend fun SyncSettingsDataSource.setSharePlannerPositionEnabledForOrg(
    orgNum: String,
    boolean: Boolean,
): EmptyResponse =
    goInitializer.client().runRequest(
        "SetSharePlannerPositionEnabledForOrg",
        OrgSettingsRequest(orgNum, "", boolean),
        OrgSettingsRequest.ADAPTER,
        EmptyResponse.ADAPTER,
    )
