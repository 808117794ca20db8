package no.callelor.feature.admin.refresh

/**
 * Returns the cached team members unless [AdminDataUpdate.Member] is requested or nothing is cached,
 * otherwise loads the members again.
 */
internal class FetchEditInputsLambda(
    private val dataToUpdate: Array<AdminDataUpdate>,
    private val currentData: AdminData?,
    private val repository: AdminDataRepository,
) {
    suspend operator fun invoke(): List<EditInput> {
        if (AdminDataUpdate.Member !in dataToUpdate && currentData != null) return currentData.teamMembers
        val org = repository.api.getForestOwner()
        // Each member's teamIds become its groups; an owner with no members gives an empty list,
        // never null. Cache rules match the sibling fetches.
        val inputs = org.members.map {
            EditInput(
                userId = it.userId,
                groups = it.teamIds,
                phoneNo = it.mobileNumber,
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
            )
        }
        return inputs
    }
}
