/*
 * Supplies the team member list, reusing currentData's members or fetching them from adminApi and
 * mapping them with toHarvesters.
 */
package no.callelor.feature.admin.data

import kotlinx.coroutines.CoroutineScope

// Reuses the cached team members unless they are marked for update.
internal class MemberLoadLambda(
    val dataToUpdate: Array<out CacheEntity>,
    val currentData: AdminDataDto?,
    private val owner: MachineRepository
) : suspend (CoroutineScope) -> List<TeamMember>? {

    /**
     * Fetches when Member is in dataToUpdate or currentData is null; for example, an empty
     * dataToUpdate with cached data returns teamMembers unchanged.
     */
    override suspend operator fun invoke(scope: CoroutineScope): List<TeamMember>? =
        if (CacheEntity.Member !in dataToUpdate && currentData != null) currentData.teamMembers
        else {
            with(owner.dtoMapper) {
                owner.adminApi.getTeamMembers().toHarvesters()
            }
        }
}
