/*
 * Sends one SetOrgSettings call that stores a boolean under key for the organisation, through the
 * settings service's backend client. The constructor fixes every argument, so each invoke repeats
 * the same request.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.OrgSettingsRequest

class SetOrgSettingsAction(
    private val settingsService: SettingsService,
    private val orgNum: String,
    private val key: String,
    private val value: Boolean,
) {
    suspend operator fun invoke(): EmptyResponse {
        return settingsService.apiProvider.backendClient.runRequest(
            method = "SetOrgSettings",
            request = OrgSettingsRequest(orgNum, key, value),
            requestAdapter = OrgSettingsRequest.ADAPTER,
            responseAdapter =  EmptyResponse.ADAPTER,
        )
    }
}
