package no.callelor.feature.admin.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Success

class RefreshAdminData(private val repository: MachineRepository, private vararg val dataToUpdate: CacheEntity) {
    suspend fun refresh(scope: CoroutineScope) {
        try {
            // A failed org number lookup is not a refresh failure; it falls through to the empty
            // result below.
            val orgNum: String? = try {
                repository.adminApi.getCurrentOrgNum()
            } catch (exception: Exception) {
                Logger.error(repository.tag, "Failed to get current org num", exception)
                null
            }

            // Without an org number, an empty Success is emitted and the cached data is left
            // untouched.
            if (orgNum == null) {
                repository.adminDataFlow.emit(
                    Success(
                        AdminDataDto(
                            allOrganization = AllOrganization(
                                emptyList(),
                                null
                            ),
                            organization = null,
                            boxes = emptyList(),
                            teams = emptyList(),
                            members = emptyList()
                        )
                    )
                )
                return
            }

            repository.selectOrganization()
            val currentData = repository.currentData()

            // The five parts load concurrently in the caller's scope. A fetch error is rethrown at
            // its await and handled by the outer catch.
            val allOrganizationAsync = scope.async {
                // Each part is fetched only if its entity was named or nothing is cached. With no
                // entities and a cache present, the cached data is emitted again.
                if (dataToUpdate.contains(CacheEntity.AllOrgs) || currentData == null) {
                    repository.adminApi.getAllOrganizations().run {
                        repository.adminDataMapper.toArea(this, orgNum)
                    }
                } else {
                    currentData.allOrganization
                }
            }

            val organizationAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Organization) || currentData == null) {
                    repository.adminApi.getOrganization().run {
                        this.toOrganization()
                    }
                } else {
                    currentData.organization
                }
            }

            val boxesAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Boxes) || currentData == null) {
                    repository.adminApi.getBoxes().map { it.toBox() }
                } else {
                    currentData.boxes
                }
            }

            val teamsAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Teams) || currentData == null) {
                    repository.adminApi.getTeams().map { it.toTeam() }
                } else {
                    currentData.teams
                }
            }

            val membersAsync = scope.async {
                if (dataToUpdate.contains(CacheEntity.Members) || currentData == null) {
                    repository.adminApi.getMembers().map { it.toMember() }
                } else {
                    currentData.members
                }
            }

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
            // Clearing the cache makes the next refresh fetch every part, whatever entities it
            // names.
            repository.setCurrentData(null)
            repository.adminDataFlow.emit(Failure(exception))
        }
    }
}
