/*
 * Supplies the organization, reusing currentData's value or fetching from adminApi.getTeams and
 * mapping the response with toOrg.
 */
package no.callelor.feature.admin.data

import kotlinx.coroutines.CoroutineScope

// Reuses the cached organization unless it is marked for update.
internal class OrgLoadLambda(
    val dataToUpdate: Array<out CacheEntity>,
    val currentData: AdminDataDto?,
    private val owner: MachineRepository
) : suspend (CoroutineScope) -> Organization? {

    /**
     * A null response from getTeams yields null instead of calling toOrg.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Organization? =
        if (CacheEntity.Org !in dataToUpdate && currentData != null) currentData.organization
        else owner.adminApi.getTeams()?.let { with(owner.dtoMapper) { it.toOrg() } }
}
