package no.callelor.feature.admin.refresh

/**
 * Returns the cached organization unless [AdminDataUpdate.Org] is requested or nothing is cached,
 * otherwise loads the current organization again; null when the server returns none.
 */
internal class FetchMembersLambda(
    private val dataToUpdate: Array<AdminDataUpdate>,
    private val currentData: AdminData?,
    private val repository: AdminDataRepository,
) {
    suspend operator fun invoke(): Membership? {
        // Without a cache the server is asked even if Org is not requested.
        if (AdminDataUpdate.Org !in dataToUpdate && currentData != null) return currentData.organization
        // A null session makes the result null; a requested reload never falls back to the cached
        // organization.
        val orgDto = repository.api.getSessionInfo()
        val org = if (orgDto != null) {
            Membership(
                name = orgDto.name,
                role = orgDto.role,
                address = OrgAddress(orgDto.street, orgDto.postalCode, orgDto.city),
                orgStatus = orgDto.status,
            )
        } else {
            null
        }
        return org
    }
}
