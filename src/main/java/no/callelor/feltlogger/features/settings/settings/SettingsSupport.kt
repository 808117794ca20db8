package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.common.model.client.ClientType
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.controlfile.ControlFileReportDto
import no.callelor.feltlogger.datasources.agreements.OrgSettingsDto
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.settings.StateCycler
import no.callelor.feltlogger.features.destinations.AdminOverview
import no.callelor.feltlogger.features.destinations.PickLanguage
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.library.config.LibraryConfig
import no.callelor.library.machine.ForwardedFileType
import no.callelor.library.machine.ProducedFileType
import no.callelor.library.model.LibraryItem
import org.jetbrains.compose.resources.DrawableResource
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

/** Ends the app after a user-data reset was asked for; the data is deleted when it starts next. */
fun interface AppRestarter {
    fun restart()
}

// The settings page's sources under the names the controller calls them by.

/** The language the texts are shown in; a new language builds the page again. */
fun ResourceProvider.observe(): Flow<ModelRequest> = language()

fun UserRepository.observeUser() = getUsersFlow()

fun ClientRepository.observeClients(): Flow<List<Client>?> = clientUpdates.map { (it as? Success)?.data }

fun VsysIdSessionDataSource.observeVsysId(): Flow<String> = observeUsername()

fun VsysIdSessionDataSource.observeOrganizationIds(): Flow<Set<String>> = observeOrgs()

fun VsysIdSessionDataSource.observeSelectedIds(): Flow<Set<String>> = observeAllowedOrgs()

/** True once the VSYS-ID login config is read: without a session the page then offers the VSYS-ID login. */
fun VsysIdSessionDataSource.rateFlow(): Flow<Boolean> = observeHasLoginConfig()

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

// The builders' names for values the page's data holds.
val StateCycler.instance: StateCycler get() = this

val PickLanguage.instance: PickLanguage get() = this

val AdminOverview.Root: AdminOverview get() = this

/** The form engine page opening [type]. */
fun FormEngine(type: FormEngineTypes) = no.callelor.feltlogger.features.destinations.FormEngine(type)

/** The machine files page for [machineFiles]. */
fun MachineFiles(machineFiles: MachineFilesArguments) = no.callelor.feltlogger.features.destinations.MachineFiles(machineFiles)

/** The serial GNSS receiver page of the machine [modelName]. */
fun MachineSerialGNSSSetting(modelName: String) = no.callelor.feltlogger.features.destinations.MachineSerialGNSSSetting(modelName)

/** The organisation's logo: its portal's own, or the default one (the alternate for SkogData clients). */
fun PortalResolver.iconFor(orgNum: String, isSkogData: Boolean): DrawableResource = portalLogo(orgNum, isSkogData)

/** The organisation offers to share the device's position with its planner. */
val OrgSettingsDto.canSharePositionWithPlanner: Boolean
    get() = settings.settings.any { it.id == SHARE_POSITION_WITH_PLANNER }

const val SHARE_POSITION_WITH_PLANNER = "sharePositionWithPlanner"

val ClientData.skogDataClient: Client get() = skogDataClientDto
val ClientData.organization: Client get() = skogDataClientDto
val ClientData.controlFileReports: List<ControlFileReportDto> get() = controlFileReportsDto
val Client.orgNumber: String get() = orgNum

val SkogDataData.vsysIDClients: List<ClientData> get() = clients

/** The VSYS-ID account's e-mail, when a session is open: the session's user, else the account its organisations name. */
val SkogDataData.activeOrgNum: String?
    get() = vsysIDSessionUsername?.takeIf { it.isNotEmpty() } ?: vsysIDEmailByOrg.values.firstOrNull()

val SettingsAndPermission.libraryItem: LibraryItem get() = permissions

/** The production files of every machine type. */
val LibraryConfig.productionFiles: List<String>
    get() = (ProducedFileType.suffixes + ForwardedFileType.suffixes).toList()

fun MapGestures.isMultitouch(): Boolean = multitouch
fun MapGestures.isRotationLocked(): Boolean = rotationLocked

/** The logged-in user's name shown first, or the organisation's. */
enum class NameChoice {
    Person, Organisation;

    fun select(primary: String, secondary: String): String = if (this == Person) primary else secondary
}

// The FeltLogg login as the account rows show it. The login result carries the user's FeltBoks
// roles, not names: a name shows as the FeltBoks list.
val FeltBoksLoginSuccess.nameChoice: NameChoice get() = NameChoice.Person
val FeltBoksLoginSuccess.primaryName: String get() = details?.roleInfo?.roles?.joinToString { it.alias }.orEmpty()
val FeltBoksLoginSuccess.secondaryName: String get() = primaryName
val FeltBoksLoginSuccess.hasExtraTitle: Boolean get() = false

/** The data of the logged-in SkogData users and the VSYS-ID organisations. */
data class SkogDataSettings(
    val skogDataUsers: List<LoggedInOrgUserDb>,
    val vsysIDOrgNums: Set<String>,
    val vsysIDLogoutOrgNums: Set<String>,
    val vsysIDSessionUsername: String?,
)

typealias LoggedInUsersAndVsysIdOrgs = SkogDataSettings

/** The version shown on the settings page and in the window title. */
object AppVersionInfo {
    val fullVersion: String get() = getVersionLabel()
    fun versionTitle(): String = getVersionLabel()
    fun versionText(): String = getVersionLabel()
}

/** The app's name, as the launcher starts it. */
fun AppInfo.getAppName(): String = System.getProperty("app.name") ?: "FeltLogg"

val Client.clientType: ClientType get() = type

/** The controller handles the intents the page's rows send. */
val SettingsController.viewModel: SettingsController get() = this
