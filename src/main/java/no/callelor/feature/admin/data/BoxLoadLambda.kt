/*
 * Supplies the box list, reusing currentData's boxes or fetching the organization from adminApi
 * and mapping it with the owner's dtoMapper.
 */
package no.callelor.feature.admin.data

import kotlinx.coroutines.CoroutineScope

// Reuses the cached boxes unless they are marked for update.
internal class BoxLoadLambda(
    val dataToUpdate: Array<out CacheEntity>,
    val currentData: AdminDataDto?,
    private val owner: MachineRepository
) : suspend (CoroutineScope) -> List<FeltBoks>? {

    /**
     * Fetches when Box is in dataToUpdate or currentData is null; a cached null list is returned
     * without fetching.
     */
    override suspend operator fun invoke(scope: CoroutineScope): List<FeltBoks>? =
        if (CacheEntity.Box !in dataToUpdate && currentData != null) currentData.feltBoks
        else {
            with(owner.dtoMapper) {
                owner.adminApi.getOrganization().toItems()
            }
        }
}
