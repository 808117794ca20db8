/*
 * Asks the client taken from the auth repository's config for the user's contractor org numbers,
 * sending a default LoggedInOrganisationsRequest.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.VsysIDContractorOrgNumsResponse

internal class ContractorOrgNumsCoroutine(
    outer: VsysIdAuthRepository,
) {
    private val outer = outer
    suspend operator fun invoke(): Set<String> {
        val response = outer.config.client().runRequest(
            "VsysIDContractorOrgNums",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.ADAPTER,
            VsysIDContractorOrgNumsResponse.ADAPTER,
        )
        // Converting to a set removes duplicate org numbers.
        return response.orgNums.toSet()
    }
}
