package no.callelor.feature.admin.refresh

/**
 * Returns the cached teams unless [AdminDataUpdate.Team] is requested or nothing is cached,
 * otherwise loads the teams again.
 */
internal class FetchPermissionsLambda(
    private val dataToUpdate: Array<AdminDataUpdate>,
    private val currentData: AdminData?,
    private val repository: AdminDataRepository,
) {
    suspend operator fun invoke(): List<Team> {
        if (AdminDataUpdate.Team !in dataToUpdate && currentData != null) return currentData.teams
        // Only the admin profile's teams are loaded; unlike some sibling fetches this never
        // returns null, and no teams gives an empty list.
        val teams = repository.api.getAdminProfile().teams.map {
            Team(
                id = it.id,
                name = it.name,
                distrLeaderId = it.leaderId,
                desc = it.description,
                memberCount = it.memberCount,
            )
        }
        return teams
    }
}
