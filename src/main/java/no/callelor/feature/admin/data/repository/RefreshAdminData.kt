/*
 * Rebuilds the admin data snapshot for the current org number and publishes it on
 * repository.adminDataFlow. If the org number cannot be obtained, it emits an empty Success.
 * Otherwise it selects the organization, reads the cached data and starts five async loads in the
 * caller's scope. Each load calls the API only when its CacheEntity is listed in dataToUpdate or
 * nothing is cached; otherwise it reuses the cached piece. The results are combined, stored as
 * current data and emitted, and any failure along the way clears the cache and emits Failure.
 */
package no.callelor.feature.admin.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Success
import no.callelor.feature.admin.data.AdminDataDto
import no.callelor.feature.admin.data.AllOrganization
import no.callelor.feature.admin.data.CacheEntity
import no.callelor.feature.admin.data.MachineRepository

/**
 * An empty dataToUpdate means every piece is reused from the cache, unless the cache is null.
 */
class RefreshAdminData(private val repository: MachineRepository, private vararg val dataToUpdate: CacheEntity) {
    suspend fun refresh(scope: CoroutineScope) {
        try {
            // A failed lookup is logged and treated like a missing org number, so it does not
            // reach the outer Failure path.
            val orgNum: String? = try {
                repository.adminApi.getCurrentOrgNum()
            } catch (exception: Exception) {
                Logger.error(repository.tag, "Failed to get current org num", exception)
                null
            }

            // With no org number, an all-empty Success is emitted and the cached data is left
            // untouched.
            if (orgNum == null) {
                repository.adminDataFlow.emit(
                    Success(
                        AdminDataDto(
                            allOrganizations = AllOrganization(
                                emptyList(),
                                null
                            ),
                            organization = null,
                            feltBoks = emptyList(),
                            teams = emptyList(),
                            teamMembers = emptyList()
                        )
                    )
                )
                return
            }

            // The organization is selected before the cache is read and before any fetch starts.
            repository.selectOrganization(orgNum)
            val currentData = repository.currentData()

            val allOrganizationAsync = scope.async {
                // Example: with dataToUpdate = [Teams] and a non-null cache, only teamsAsync calls
                // the API and the other four return their cached fields. With a null cache, all
                // five fetch.
                if (dataToUpdate.contains(CacheEntity.AllOrgs) || currentData == null) {
                    repository.adminApi.getAllOrganizations().run {
                        with(repository.adminDataMapper) { toArea(orgNum) }
                    }
                } else {
                    currentData.allOrganizations
                }
            }

            val organizationAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Organization) || currentData == null) {
                    repository.adminApi.getTeams().run {
                        with(repository.dtoMapper) { toOrg() }
                    }
                } else {
                    currentData.organization
                }
            }

            val boxesAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Boxes) || currentData == null) {
                    with(repository.dtoMapper) { repository.adminApi.getOrganization().toItems() }
                } else {
                    currentData.feltBoks
                }
            }

            val teamsAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Teams) || currentData == null) {
                    with(repository.dtoMapper) { repository.adminApi.getFeltBoks().toForwarders() }
                } else {
                    currentData.teams
                }
            }

            val membersAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Members) || currentData == null) {
                    with(repository.dtoMapper) { repository.adminApi.getTeamMembers().toHarvesters() }
                } else {
                    currentData.teamMembers
                }
            }

            // Awaiting rethrows any exception from a load, so a single failed part sends the whole
            // refresh to the catch below.
            val adminDataDto = repository.adminDataMapper.create(
                allOrganizationAsync.await(),
                organizationAsync.await(),
                boxesAsync.await(),
                teamsAsync.await(),
                membersAsync.await()
            )
            Logger.debug(repository.tag, "Admin data: $adminDataDto")
            repository.setCurrentData(adminDataDto)
            repository.adminDataFlow.emit(Success(adminDataDto))
        } catch (exception: Exception) {
            Logger.error(repository.tag, "Failed to refresh admin data", exception)
            // Clearing the cache makes the next refresh see null currentData and fetch all five
            // parts.
            repository.setCurrentData(null)
            repository.adminDataFlow.emit(Failure(exception))
        }
    }
}
