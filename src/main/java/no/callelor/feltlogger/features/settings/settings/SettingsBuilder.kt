/*
 * Turns device configuration, map gesture state and update or launcher state into settings screen
 * models, with every label resolved through the ResourceProvider. Each row is a SettingsEntry that
 * pairs a display ActionItem with a SettingsUiSetting. The setting says what selecting the row
 * does, and onCopy, where given, is a second setting. loadDeviceSettings wraps its rows in one
 * group under a titled section. The transfer and display builders return flat lists that are typed
 * as SettingsDraft. The methods share no mutable state beyond the two constructor dependencies, so
 * they can be called in any order.
 */
package no.callelor.feltlogger.features.settings.settings

import app.resources.AppStrings
import appresources.fullscreenDescription
import appresources.fullscreenTitle
import appresources.legacyLauncherUpdateMessage
import appresources.machine
import appresources.machineDirectory
import appresources.machineGnssPosition
import appresources.machineType
import appresources.mapGraphicsBlending
import appresources.mapGraphicsBlendingMessage
import appresources.mapMultitouch
import appresources.mapMultitouchMessage
import appresources.mapRotationLocked
import appresources.mapRotationLockedMessage
import appresources.productionWarningTitle
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.platform.isIos
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.EntryLevel
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.feltlogger.datasources.ConveyorUpdateState
import no.callelor.feltlogger.datasources.FileDataSource
import no.callelor.feltlogger.datasources.LauncherInstallState
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.destinations.MachineFiles
import no.callelor.feltlogger.features.destinations.MachineSerialGNSSSetting
import no.callelor.feltlogger.features.settings.settings.model.DirectoryType
import no.callelor.feltlogger.features.settings.settings.model.FullscreenSource
import no.callelor.feltlogger.features.settings.settings.model.MapBlendingSource
import no.callelor.feltlogger.features.settings.settings.model.MultitouchSource
import no.callelor.feltlogger.features.settings.settings.model.RotationSource
import no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiSetting
import no.callelor.library.machine.MachineType as GnssSettingType
import no.callelor.library.config.LibraryConfig
import no.callelor.library.flow.MachineSettings as DeviceConfig
import no.callelor.library.machine2.SettingsBase as GnssSetting
import no.callelor.library.machine2.SettingsSet as SerialGnssSetting
import no.callelor.library.machine2.SerialConfigs
import sharedresources.SharedStrings
import sharedresources.default
import sharedresources.exportPath
import sharedresources.forwarder
import sharedresources.harvester

/**
 * Stateless apart from gateway, which resolves localized strings in every method, and config,
 * which is read only to supply the production file list for the directory row.
 */
class SettingsBuilder(
    private val gateway: ResourceProvider,
    private val config: LibraryConfig
) {

    /**
     * Returns null when there is no launcher state, so callers show no alert. Otherwise the update
     * message template is filled through String.format with launcher.version(), and the alert is
     * raised at Caution level under the production warning title.
     */
    suspend fun createProductionWarning(launcher: LauncherInstallState?): AlertUi? {
        if (launcher == null) return null
        val title = gateway.resolve(AppStrings.productionWarningTitle)
        val msgTemplate = gateway.resolve(AppStrings.legacyLauncherUpdateMessage)
        val message = msgTemplate.format(launcher.version())
        return AlertUi(title = title, message = message, level = AlertLevel.Caution)
    }

    /**
     * Adds rows in a fixed order: an optional update row, then machine type, production directory,
     * GNSS position and map blending. All of them go into a single group.
     */
    suspend fun loadDeviceSettings(
        device: DeviceConfig,
        mapEnabled: Boolean,
        state: ConveyorUpdateState?
    ): SettingsSection {
        val groups = mutableListOf<SettingsGroup>()
        val entries = mutableListOf<SettingsEntry>()
        val machineTitle = gateway.resolve(AppStrings.machine)

        // The smart cast means the info row appears only when the update state is a
        // FileDataSource, and it shows that source's path. A null state or any other state adds no
        // row, and the row's NoAction setting makes selecting it do nothing.
        if (state is FileDataSource) {
            entries.add(SettingsEntry(
                action = ActionItem(
                    title = gateway.resolve(AppStrings.productionWarningTitle),
                    subtitle = state.path(),
                    kind = ActionKind.Update,
                    level = EntryLevel.Info
                ),
                setting = SettingsUiSetting.NoAction
            ))
        }

        val machineTypeName = gateway.resolve(AppStrings.machineType)
        // The three whens over machineType have no else branch, so any new machine type must be
        // handled in all of them. For example, Harvester shows the harvester label and the
        // Harvester kind, and selecting the row sets the mode to Forwarder.
        entries.add(SettingsEntry(
            action = ActionItem(
                title = machineTypeName,
                subtitle = gateway.resolve(
                    when (device.machineType) {
                        GnssSettingType.NotSet -> SharedStrings.default
                        GnssSettingType.Harvester -> SharedStrings.harvester
                        GnssSettingType.Forwarder -> SharedStrings.forwarder
                    }
                ),
                kind = when (device.machineType) {
                    GnssSettingType.NotSet -> ActionKind.Unknown
                    GnssSettingType.Harvester -> ActionKind.Harvester
                    GnssSettingType.Forwarder -> ActionKind.Forwarder
                }
            ),
            // Selecting the entry cycles to the next machine type.
            setting = SettingsUiSetting.ModeSetting(mode = when (device.machineType) {
                GnssSettingType.NotSet -> GnssSettingType.Harvester
                GnssSettingType.Harvester -> GnssSettingType.Forwarder
                GnssSettingType.Forwarder -> GnssSettingType.NotSet
            })
        ))

        // A null directory makes the subtitle the default label, and selecting the row opens a
        // directory picker with no starting path. A set directory makes the path the subtitle, and
        // selecting the row opens the parsed production file list from config.productionFiles.
        // onCopy always carries the current directory, even when it is null.
        val productionDir = device.machineDirectory
        entries.add(SettingsEntry(
            action = ActionItem(
                title = gateway.resolve(AppStrings.machineDirectory),
                subtitle = productionDir ?: gateway.resolve(SharedStrings.default),
                trailing = TextValue(gateway.resolve(SharedStrings.exportPath)),
                kind = ActionKind.Folder
            ),
            setting = productionDir?.let {
                SettingsUiSetting.MachineFilesSetting(
                    args = MachineFiles(machineFiles = MachineFilesArguments.ShowParsedProductionFiles(config.productionFiles))
                )
            } ?: SettingsUiSetting.DirectorySetting(path = null, directoryType = DirectoryType.ProductionDir),
            onCopy = SettingsUiSetting.DirectorySetting(path = productionDir, directoryType = DirectoryType.ProductionDir)
        ))

        // The when has no else branch, so the setting is either the SerialConfigs object, which
        // shows the default label, or a SerialGnssSetting. A port of COM3 at 9600 baud, for
        // example, reads "Port: COM3, Baud: 9600bps". With setting set to null, only the onCopy
        // navigation to the serial GNSS destination is available.
        val gnssSetting = device.machineSerialGNSSSetting
        entries.add(SettingsEntry(
            action = ActionItem(
                title = gateway.resolve(AppStrings.machineGnssPosition),
                subtitle = when (gnssSetting) {
                    SerialConfigs -> gateway.resolve(SharedStrings.default)
                    is SerialGnssSetting -> "Port: %s, Baud: %sbps".format(gnssSetting.portName, gnssSetting.baud)
                },
                trailing = TextValue(gateway.resolve(SharedStrings.exportPath)),
                kind = ActionKind.Position
            ),
            setting = null,
            onCopy = SettingsUiSetting.MachineFilesSetting(args = MachineSerialGNSSSetting(modelName = ""))
        ))

        // The toggle display and the bound value both come from mapEnabled, so the switch always
        // shows the value that a toggle would flip.
        entries.add(SettingsEntry(
            action = ActionItem(
                title = gateway.resolve(AppStrings.mapGraphicsBlending),
                subtitle = gateway.resolve(AppStrings.mapGraphicsBlendingMessage),
                trailing = MapValue(machineEnabled = mapEnabled),
                kind = ActionKind.Map
            ),
            setting = SettingsUiSetting.SettingsValueBinding(
                source = MapBlendingSource,
                value = mapEnabled
            )
        ))

        // The entries list is complete by this point, because the group keeps the list that is
        // handed to it.
        groups.add(SettingsGroup(entries = entries))
        return SettingsSection(title = machineTitle, groups = groups)
    }

    /**
     * Rotation lock depends on multitouch. For example, when multitouch is false and rotation is
     * locked, the lock row still shows locked, but canToggle is false and its setting is null, so
     * it cannot be changed until multitouch is enabled.
     */
    suspend fun buildTransferSettings(gestures: MapGestures): List<SettingsDraft> {
        return listOf(
            SettingsEntry(
                action = ActionItem(
                    title = gateway.resolve(AppStrings.mapMultitouch),
                    subtitle = gateway.resolve(AppStrings.mapMultitouchMessage),
                    trailing = MapValue(machineEnabled = gestures.isMultitouch())
                ),
                setting = SettingsUiSetting.SettingsValueBinding(
                    source = MultitouchSource,
                    value = gestures.isMultitouch()
                )
            ),
            SettingsEntry(
                action = ActionItem(
                    title = gateway.resolve(AppStrings.mapRotationLocked),
                    subtitle = gateway.resolve(AppStrings.mapRotationLockedMessage),
                    trailing = MapValue(
                        machineEnabled = gestures.isRotationLocked(),
                        canToggle = gestures.isMultitouch()
                    )
                ),
                setting = if (gestures.isMultitouch()) {
                    // The rotation binding is created only in the multitouch branch, which matches
                    // the canToggle flag passed to the row's trailing value.
                    SettingsUiSetting.SettingsValueBinding(
                        source = RotationSource,
                        value = gestures.isRotationLocked()
                    )
                } else null
            )
        )
    }

    /**
     * Returns a single fullscreen row, whose toggle and binding both read
     * device.startAppFullScreen.
     */
    suspend fun buildDisplaySettings(device: DeviceConfig): List<SettingsDraft> {
        return listOf(
            SettingsEntry(
                action = ActionItem(
                    title = gateway.resolve(AppStrings.fullscreenTitle),
                    subtitle = gateway.resolve(AppStrings.fullscreenDescription).takeIf {
                        isIos()
                    } ?: "",
                    trailing = MapValue(machineEnabled = device.startAppFullScreen),
                    kind = ActionKind.Fullscreen
                ),
                setting = SettingsUiSetting.SettingsValueBinding(
                    source = FullscreenSource,
                    value = device.startAppFullScreen
                )
            )
        )
    }
}
