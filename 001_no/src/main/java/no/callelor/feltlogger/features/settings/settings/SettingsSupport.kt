package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.common.model.language.ModelRequest
import no.callelor.common.model.language.language
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.agreements.DataProcessorAgreementDataSource
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection

/** Restarts the app; resetting the user data first when that was asked for. */
fun interface AppRestarter {
    fun restart()
}

/** A setting's text, or none. */
sealed class SettingValue {
    data object Empty : SettingValue()
}

data class SettingWithValue(val value: String) : SettingValue()

// The settings page's sources under the names the controller calls them by.

/** The language the texts are shown in; a new language builds the page again. */
fun ResourceProvider.observe(): Flow<ModelRequest> = language()

fun UserRepository.observeUser() = getUsersFlow()

fun ClientRepository.observeClients(): Flow<List<Client>?> = clientUpdates.map { (it as? Success)?.data }

fun VsysIdSessionDataSource.observeVsysId(): Flow<String> = observeUserId()

fun VsysIdSessionDataSource.observeOrganizationIds(): Flow<List<String>> = observeOrgs().map { it.toList() }

fun VsysIdSessionDataSource.observeSelectedIds(): Flow<Set<String>> = observeAllowedOrgs()

/** True while a VSYS-ID session is open; the page reloads the organisations when it changes. */
fun VsysIdSessionDataSource.rateFlow(): Flow<Boolean> = observeHasSession()

suspend fun SkogDataSessionService.getOrganizationClients(): List<GOOrganizationClientDto> = fetchOrganizations()

fun GOOrganizationClientDto.getEndpoint() = endpoint

fun GOOrganizationClientDto.getCredential() = credential

/** The organisation number of an endpoint. */
fun GOOrganizationClientDto.Endpoint.getValue(): String = orgNum

/** The user name (the account's e-mail) of a credential. */
fun GOOrganizationClientDto.Credential.getValue(): String = username

/** The organisation's data processor agreement, accepted or not. */
suspend fun DataProcessorAgreementDataSource.setAgreementAccepted(orgNum: String, accepted: Boolean) = refreshAgreement(orgNum, accepted)

/** A setting of the organisation's configuration, switched for this user. */
suspend fun DataProcessorAgreementDataSource.setClientAgreementAccepted(orgNum: String, settingId: String, enabled: Boolean) =
    refreshOrgSetting(orgNum, settingId, enabled)

suspend fun MapLocationSmoothFilterDataSource.setSmoothingLevel(level: Int) = fetchByIndex(level)

// The messages the controller shows from the builder's sections: their titles.
fun MapLayerRepository.showMessage(section: SettingsSection) = showMessage(section.title)

fun MapLayerRepository.showLoading(section: SettingsSection) = showLoading(section.title)

fun MapLayerRepository.showError(section: SettingsSection) = showError(section.title)

/** The arguments name no user; the page shows the logged-in user's name from the login. */
val SettingsArguments.userName: String? get() = null

val SettingsArguments.userMail: String? get() = null

/** The value of a result, or null while loading or after an error. */
val <T> ModelResult<T>.data: T? get() = (this as? Success<T>)?.data
