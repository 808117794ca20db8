/*
 * Supplies the team list, reusing currentData's teams or fetching felt boxes from adminApi and
 * mapping them with toForwarders.
 */
package no.callelor.feature.admin.data

import kotlinx.coroutines.CoroutineScope

// Reuses the cached teams unless they are marked for update.
internal class TeamLoadLambda(
    val dataToUpdate: Array<out CacheEntity>,
    val currentData: AdminDataDto?,
    private val owner: MachineRepository
) : suspend (CoroutineScope) -> List<Team>? {

    /**
     * Fetches when Team is in dataToUpdate or currentData is null; otherwise no API call is made.
     */
    override suspend operator fun invoke(scope: CoroutineScope): List<Team>? =
        if (CacheEntity.Team !in dataToUpdate && currentData != null) currentData.teams
        else {
            with(owner.dtoMapper) {
                owner.adminApi.getFeltBoks().toForwarders()
            }
        }
}
