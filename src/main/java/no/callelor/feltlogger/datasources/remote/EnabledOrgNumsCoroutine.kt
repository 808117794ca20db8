/*
 * Fetches which org numbers have this login enabled and which have it disabled, using the client
 * from the auth repository's config and a default LoggedInOrganisationsRequest.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.VsysIDEnabledOrgNumsResponse
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginConfig

internal class EnabledOrgNumsCoroutine(
    outer: VsysIdAuthRepository,
) {
    private val outer = outer
    suspend operator fun invoke(): VsysIDLoginConfig {
        val response = outer.config.client().runRequest(
            "VsysIDEnabledOrgNums",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.ADAPTER,
            VsysIDEnabledOrgNumsResponse.ADAPTER,
        )
        // Only the enabled list becomes a set, which removes its duplicates, while the disabled
        // list is passed on unchanged.
        return VsysIDLoginConfig(
            enabledOrgNums = response.enabledOrgNums.toSet(),
            disabledOrgNums = response.disabledOrgNums,
        )
    }
}
