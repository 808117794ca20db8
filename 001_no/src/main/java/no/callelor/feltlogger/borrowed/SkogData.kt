// Borrowed by the settings jobs (datasources/skogdata/logout and /job own these names): delete with
// this folder.
package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto

class UserRepository {
    fun getUsersFlow(): Flow<List<LoggedInOrgUserDb>> = flowOf(emptyList())
}

class SkogDataSessionService {
    suspend fun fetchOrganizations(): List<GOOrganizationClientDto> = emptyList()
}
