/*
 * Builds UserInfo from the cache, or by mapping each user-profile organization to a Membership
 * paired with the given currentOrgNum.
 */
package no.callelor.feature.admin.refresh

/**
 * Returns the cached user info unless [AdminDataUpdate.AllOrgs] is requested or nothing is cached,
 * otherwise loads the user's organizations again.
 */
internal class FetchOrgLambda(
    private val dataToUpdate: Array<AdminDataUpdate>,
    private val currentData: AdminData?,
    private val repository: AdminDataRepository,
    private val currentOrgNum: String,
) {
    suspend operator fun invoke(): UserInfo {
        // A cache hit returns the stored UserInfo unchanged, so the constructor's currentOrgNum is
        // ignored; with no cached data, a fetch happens even if AllOrgs was not requested.
        if (AdminDataUpdate.AllOrgs !in dataToUpdate && currentData != null) return currentData.allOrganizations
        val userProfile = repository.api.getUserProfile()
        // Memberships keep the order of the profile's organization list.
        val userInfo = userProfile.organizations.map {
            Membership(
                name = it.name,
                role = it.role,
                address = OrgAddress(it.street, it.postalCode, it.city),
                orgStatus = it.status,
            )
        }.let { organizations ->
            UserInfo(organizations = organizations, currentOrgNum = currentOrgNum)
        }
        return userInfo
    }
}
