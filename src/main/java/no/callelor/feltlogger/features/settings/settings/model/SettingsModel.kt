package no.callelor.feltlogger.features.settings.settings.model

import no.callelor.common.model.navigation.AppMessage
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.design.ui.components.widgets.list.badge.SeverityMessage
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.settings.settings.SettingsAndPermission
import no.callelor.library.machine.MachineType

/** A row, group or divider of a settings section. */
interface SettingsItem

typealias SettingsDraft = SettingsItem

/**
 * A section of the settings page: its [title], its rows and groups, and an optional button beside
 * the title. The other parameter names are the builders' names for the same list.
 */
class SettingsSection(
    val title: String,
    items: List<Any> = emptyList(),
    val trailingAction: SettingsAction? = null,
    entries: List<Any> = items,
    rows: List<Any> = entries,
    groups: List<Any> = rows,
) {
    val items: List<Any> = groups
    val id: String get() = title

    override fun toString(): String = title
}

/**
 * One row: what it shows ([item]) and what a tap ([primaryAction]) or its copy button
 * ([secondaryAction]) does. [action] is either the row or its action; the other names are the
 * builders' names for the same two. Text rows and groups are entries too, so a list of entries can
 * hold them.
 */
open class SettingsEntry(
    item: ActionItem? = null,
    action: Any? = null,
    presentation: ActionItem? = null,
    view: ActionItem? = null,
    row: ActionItem? = null,
    label: ActionItem? = null,
    intent: SettingsAction? = null,
    controller: SettingsAction? = null,
    setting: SettingsAction? = null,
    binding: SettingsAction? = null,
    valueDestination: SettingsAction? = null,
    destination: SettingsAction? = null,
    onCopy: SettingsAction? = null,
) : SettingsItem {
    val item: ActionItem = item ?: presentation ?: view ?: row ?: label ?: action as? ActionItem ?: ActionItem()
    val primaryAction: SettingsAction? =
        action as? SettingsAction ?: intent ?: controller ?: setting ?: binding ?: valueDestination ?: destination
    val secondaryAction: SettingsAction? = onCopy
}

typealias ToggleSettingItem = SettingsEntry

/** A row of text only, such as a button or a link; [text] and [subtitle] are other names for the texts. */
class SettingsTextRow(
    title: String = "",
    description: String = "",
    val action: SettingsAction? = null,
    text: String = title,
    subtitle: String = description,
) : SettingsEntry() {
    val title: String = text
    val description: String = subtitle
}

typealias ButtonSettingItem = SettingsTextRow

typealias NavigationEntry = SettingsTextRow

/** The head of a group: a title and subtitle, an icon, and whether the group is the one asked for. */
data class SettingsHeader(
    val title: String,
    val subtitle: String? = null,
    val icon: Any? = null,
    val extraTitle: String? = null,
    val description: String? = null,
    val isHighlighted: Boolean = false,
)

typealias SettingsGroupHeader = SettingsHeader

/** Rows shown together under an optional [header]; [rows] and [entries] are other names for [items]. */
class SettingsGroup(
    val header: SettingsHeader? = null,
    items: List<Any> = emptyList(),
    rows: List<Any> = items,
    entries: List<Any> = rows,
) : SettingsEntry() {
    val items: List<Any> = entries
}

typealias HeaderedSettings = SettingsGroup

/** Two rows shown side by side when there is room. */
class PairItem(left: SettingsEntry, right: SettingsEntry) : SettingsItem {
    val first: SettingsEntry = left
    val second: SettingsEntry = right
}

/** A line of information with a badge, such as a control file report. */
data class DividerItem(
    val text: String,
    val description: String = "",
    val badge: SeverityMessage? = null,
    val docType: DocType? = null,
) : SettingsItem

/** A line of information with no action. */
data class InfoItem(val text: String, val description: String = "") : SettingsItem

/** The FeltBoks network the settings page was opened for. */
data class FeltBoksCredentials(val ssid: String, val password: String)

/**
 * The settings page: the device settings and permissions, the FeltLogg login and connection, the
 * organisations' configurations, and the sections built from them.
 */
data class SettingsUiState(
    val resource: Any? = null,
    val settings: SettingsAndPermission? = null,
    val loginResult: FeltBoksLoginResult? = null,
    val isConnected: Boolean = false,
    val clients: Any? = null,
    val hasClients: Boolean = false,
    val userName: String? = null,
    val userMail: String? = null,
    val sections: List<SettingsSection> = emptyList(),
    val appVersion: String = "",
    val targetIndex: Int? = null,
    val feltBoksCredentials: FeltBoksCredentials? = null,
    val launcherUpdateAlert: AlertUi? = null,
)

/** What the settings page asks its controller to do. */
sealed interface SettingsAction

typealias SettingsIntent = SettingsAction

/** The setting a switch changes. */
sealed interface SettingKey

data object TrackSmoothing : SettingKey
data class AgreementSetting(val id: String) : SettingKey
data class ContractorSetting(val id: String) : SettingKey
data object AutoSave : SettingKey
data object AlertNoGoZones : SettingKey
data object MultiFileDownload : SettingKey
/** A setting kept by its [id]: an organisation number, or one of the names in SettingsSource. */
data class SourceSetting(val id: String) : SettingKey
data object RawLocations : SettingKey
data object DeveloperMode : SettingKey
data object PinchZoom : SettingKey
data object MapRotationLock : SettingKey
data object RunAutoMachine : SettingKey
data class ClientAgreementSetting(val organizationId: String, val clientId: String) : SettingKey
data object MultiUserSync : SettingKey
data object AutoConnect : SettingKey
data object OnboardingReset : SettingKey
data object MapsGraphicsBlending : SettingKey

// The settings under the names the page's builders give them.
typealias MapBlendingSource = MapsGraphicsBlending
typealias MultitouchSource = PinchZoom
typealias RotationSource = MapRotationLock
typealias DataProcessorAgreementKey = AgreementSetting
typealias ClientFeatureKey = ClientAgreementSetting

/** Whether the organisation's planner sees this device's position. */
fun SharePositionKey(orgNum: String): SettingKey = SourceSetting(orgNum)

/** Starting the app in fullscreen. */
val FullscreenSource: SettingKey = SourceSetting("fullscreen")

/**
 * A switch was flipped: [key] is its setting and [checked] the state it showed before the tap.
 * [source], [setting] and [value] are the builders' names for the two.
 */
class SettingsValueBinding(
    key: SettingKey? = null,
    checked: Boolean = false,
    source: SettingKey? = key,
    setting: SettingKey? = source,
    value: Boolean = checked,
) : SettingsAction {
    val key: SettingKey = requireNotNull(setting)
    val checked: Boolean = value

    override fun toString(): String = "SettingsValueBinding(key=$key, checked=$checked)"
}

typealias ToggleSetting = SettingsValueBinding

data object SendMapAction : SettingsAction
data object ResetRouteAction : SettingsAction

/** Opens [message]: a page of the app or a request to the app shell. */
class MachineFilesSetting(
    message: AppMessage? = null,
    args: AppMessage? = message,
    route: AppMessage? = args,
    param: AppMessage? = route,
) : SettingsAction {
    val message: AppMessage = requireNotNull(param)

    override fun toString(): String = "MachineFilesSetting($message)"
}

data object DeleteMapCacheAction : SettingsAction
data object CrashTestAction : SettingsAction
data object CrashInSecondsAction : SettingsAction
data object ClearClientAction : SettingsAction
data object PlayAlarmAction : SettingsAction
data object UploadDatabasesAction : SettingsAction
data object NotifyResetAction : SettingsAction
data class SmoothingLevelAction(val level: Int) : SettingsAction
data class LocationRateAction(val level: Int) : SettingsAction
data class ThemeAction(val theme: ThemeMode) : SettingsAction

/** What a picked folder is for. */
enum class DirectoryPurpose { Import }

/** The folder the machine writes its production files to, which the app imports from. */
object DirectoryType {
    val ProductionDir: DirectoryPurpose = DirectoryPurpose.Import
}

/** Picks a folder for [purpose], starting in [initialDirectory]; [path] and [directoryType] are other names. */
class DirectorySetting(
    initialDirectory: String? = null,
    purpose: DirectoryPurpose = DirectoryPurpose.Import,
    path: String? = initialDirectory,
    directoryType: DirectoryPurpose = purpose,
) : SettingsAction {
    val initialDirectory: String? = path
    val purpose: DirectoryPurpose = directoryType

    override fun toString(): String = "DirectorySetting($initialDirectory, $purpose)"
}

data class ModeSetting(val mode: MachineType) : SettingsAction
data object ExportAction : SettingsAction
data object ImportAction : SettingsAction
data object RefreshSyncAction : SettingsAction
data object CancelAction : SettingsAction
data object AppRestartAction : SettingsAction

/** The actions of the settings builders, by the names they give them. */
object SettingsUiSetting {
    val NoAction: SettingsAction = CancelAction

    fun ModeSetting(mode: MachineType): SettingsAction = no.callelor.feltlogger.features.settings.settings.model.ModeSetting(mode)

    fun MachineFilesSetting(args: AppMessage): SettingsAction = no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting(args)

    fun DirectorySetting(path: String?, directoryType: DirectoryPurpose): SettingsAction =
        no.callelor.feltlogger.features.settings.settings.model.DirectorySetting(path, directoryType)

    fun SettingsValueBinding(source: SettingKey, value: Boolean): SettingsAction =
        no.callelor.feltlogger.features.settings.settings.model.SettingsValueBinding(source, value)
}
