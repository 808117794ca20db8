package no.callelor.feature.admin.refresh

/**
 * Returns the cached SkogData logins unless [AdminDataUpdate.SdCredentials] is requested or nothing
 * is cached, otherwise loads them again; null when the server returns none.
 */
internal class FetchRolesLambda(
    private val dataToUpdate: Array<AdminDataUpdate>,
    private val currentData: AdminData?,
    private val repository: AdminDataRepository,
) {
    suspend operator fun invoke(): List<SkogDataLogin>? {
        if (AdminDataUpdate.SdCredentials !in dataToUpdate && currentData != null) return currentData.skogDataLogins
        // Null settings and null logins both give null, which differs from an empty login list.
        // clientOrgNum becomes accountNo and valid becomes verified.
        val skogDataLogins = repository.api.getOrganizationSettings()?.skogDataLogins?.map {
            SkogDataLogin(
                id = it.id,
                clientOrgNum = it.clientOrgNum,
                userName = it.userName,
                password = it.password,
                valid = it.valid,
            )
        }
        return skogDataLogins
    }
}
