package no.callelor.feltlogger.features.job.pickclient

import kotlinx.coroutines.flow.StateFlow
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionInfo

/** [showClientLoggedIn]: the picker lists the clients already logged in too. */
data class PickClientArguments(val showClientLoggedIn: Boolean)

/** What the VSYS-ID session's access to a client allows: select it, deny it, or not known. */
enum class ForwardedLoadPeriod { Activate, Deny, Unresolved }

internal fun OrganizationClientPicker.getClientAccess(): StateFlow<Set<String>> = clientAccess

internal fun ClientRepository.clientsFlow() = clientUpdates

internal fun VsysIDSessionInfo.isAccessListKnown(): Boolean = accessListKnown

internal suspend fun SkogDataSessionService.fetchLoggedInClients(): List<GOOrganizationClientDto> = fetchOrganizations()

/** Selects the client [orgNum] for the session. */
internal suspend fun SettingsStore.setOrgNum(orgNum: String) = setSelectedOrgNum(orgNum)

internal suspend fun SettingsStore.setSelectedClientOrgNum(orgNum: String) = setSelectedOrgNum(orgNum)

internal suspend fun ResourceProvider.clientAccessMissing(clientName: String) = ClientNameFormatter(this)(clientName)

internal suspend fun ResourceProvider.clientSelectionFailed() = ResourceStringLoader(this)()

internal val GOOrganizationClientDto.Credential.orgNum: String get() = orgnum

internal val GOOrganizationClientDto.Endpoint.authType: Int get() = type
