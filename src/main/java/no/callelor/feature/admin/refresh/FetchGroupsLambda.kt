package no.callelor.feature.admin.refresh

import no.callelor.common.ForestMachineType

/**
 * Returns the cached boxes unless [AdminDataUpdate.Box] is requested or nothing is cached,
 * otherwise loads the machines again; null when the server has none.
 */
internal class FetchGroupsLambda(
    private val dataToUpdate: Array<AdminDataUpdate>,
    private val currentData: AdminData?,
    private val repository: AdminDataRepository,
) {
    suspend operator fun invoke(): List<BoxEntry>? {
        // Without a cache the server is asked even if Box is not requested.
        if (AdminDataUpdate.Box !in dataToUpdate && currentData != null) return currentData.feltBoks
        // A missing client organization gives null, which differs from the empty list that an
        // organization with no machines yields.
        val forrestMachines = repository.api.getClientOrganization()?.machines ?: return null
        val boxes = forrestMachines.map {
            BoxEntry(
                id = it.id,
                name = it.name,
                serNo = it.serialNumber,
                serType = it.model,
                type = when (it.type) {
                    // Any machine type besides combi, harvester or forwarder is shown as
                    // Harvester.
                    ForestMachineType.combi -> BoxType.Combi
                    ForestMachineType.harvester -> BoxType.Harvester
                    ForestMachineType.forwarder -> BoxType.Forwarder
                    else -> BoxType.Harvester
                },
            )
        }
        return boxes
    }
}
