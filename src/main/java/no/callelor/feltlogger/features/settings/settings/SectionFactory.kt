package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.language.ModelRequest
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.ConveyorUpdateState
import no.callelor.feltlogger.datasources.LauncherInstallState
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.library.flow.MachineSettings
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.machine.MachineType
import no.callelor.library.model.LibraryItem

// The section builder's sections under the names the settings page assembles them by.

/** The about section: deleting the map cache, sending the map data and resetting the user data. */
suspend fun AppearanceSettingsBuilder.buildAboutSection(): SettingsSection = loadActions()

/** The account section: the FeltLogg login, its team and the admin overview. */
suspend fun AppearanceSettingsBuilder.loadSettings(loginResult: FeltBoksLoginResult?, showEditor: Boolean, editorMode: Boolean): SettingsSection =
    buildSettings(loginResult, showEditor, editorMode)

/** The permissions section: a fix row for each permission or service the machine lacks. */
suspend fun AppearanceSettingsBuilder.buildAccountSection(item: LibraryItem): SettingsSection? = buildStatus(item)

/** The appearance section: language, theme and the display rows. */
suspend fun AppearanceSettingsBuilder.buildThemeItems(settings: DeviceSettings, language: ModelRequest, displayRows: List<SettingsDraft>): SettingsSection =
    checkNotNull(buildAppearanceSection(settings, language, displayRows))

/** The map section: the map and tracking rows when the machine has a position, and the map gesture rows. */
suspend fun AppearanceSettingsBuilder.buildOptionalSection(settings: DeviceSettings, hasGps: Boolean, mapRows: List<SettingsDraft>) =
    buildAdditionalSection(settings, hasGps, mapRows)

/** The text shown while the map data is sent. */
suspend fun AppearanceSettingsBuilder.mapDataProgressLabel(): String = loadingLabel()

// The machine settings under the names the settings interactor reads and writes them by.
fun MachineSettingsRepository.observeMode(): Flow<MachineType> = machineTypeFlow.map { it ?: MachineType.NotSet }

fun MachineSettingsRepository.observeSelections(): Flow<MachineSettings> = machineSettingsFlow

/** The machine is known by its production file folder; null while none is set. */
fun MachineSettingsRepository.observeName(): Flow<String?> = machineDirectoryPathFlow

suspend fun MachineSettingsRepository.saveName(name: String) = setMachineDirectory(name)

suspend fun MachineSettingsRepository.setMode(mode: MachineType) = setMachineType(mode)

/** Whether the machine's files are saved by themselves, kept as an on/off marker of the machine settings. */
fun MachineSettingsRepository.setAutoSave(enabled: Boolean) =
    if (enabled) settingsStore.enable("auto_save") else settingsStore.disable("auto_save")

val MachineSettings.mode: MachineType get() = machineType

/** Checks for an app update again. */
suspend fun ConveyorUpdateDataSource.updateFilter() = checkForUpdate()

/** The version the launcher offers, shown in the update warning. */
fun LauncherInstallState.version(): String = System.getProperty("app.version") ?: ""
