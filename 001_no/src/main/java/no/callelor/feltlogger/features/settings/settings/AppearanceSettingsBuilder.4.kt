package no.callelor.feltlogger.features.settings.settings

import appresources.AppResourceEnvironment
import appresources.AppStrings
import no.callelor.common.model.text.ResourceProvider
import no.callelor.feltlogger.features.destinations.PermissionAndSetting
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.library.model.LibraryItem
import no.callelor.library.device.permissions.PermissionKind
import no.callelor.library.device.permissions.PermissionRequest
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.core.compose.widgets.list.entry.CheckResult
import no.callelor.design.core.compose.widgets.list.entry.CheckResultState
import resources.GeneralStrings
import app.resources.ResourceEnvironment
import app.resources.Strings

/**
 * Builds the permissions status section from the current state of a LibraryItem, with one fixable
 * entry per failed check.
 */
class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
) {
    /**
     * Adds a fix entry for each missing permission or disabled service.
     * Returns null when nothing needs fixing.
     */
    suspend fun buildStatus(item: LibraryItem): SettingsSection? {
        // Entries keep the order of the checks below, so moving an if block changes the order
        // shown in the group. Several checks can fail at once, giving several entries.
        val entries = mutableListOf<SettingsEntry>()
        // Every check adds the same shape of entry: a title and description with a Fix state, plus
        // the PermissionKind that the matching setting requests.
        if (!item.isForegroundLocationGranted()) {
            entries += SettingsEntry(
                action = ActionItem(
                    repository.getString(AppStrings.foregroundLocationTitle(AppResourceEnvironment.INSTANCE)),
                    repository.getString(GeneralStrings.foregroundLocationDescription(ResourceEnvironment.INSTANCE)),
                    CheckResultState(CheckResult.Fix)
                ),
                setting = MachineFilesSetting( PermissionAndSetting( PermissionRequest(
                    PermissionKind.PermissionForegroundLocation,
                    false
                )))
            )
        }

        if (!item.isLocationServiceOn()) {
            entries += SettingsEntry(
                action = ActionItem(
                    repository.getString(AppStrings.locationServiceTitle(AppResourceEnvironment.INSTANCE)),
                    repository.getString(AppStrings.locationServiceDescription(AppResourceEnvironment.INSTANCE)),
                    CheckResultState(CheckResult.Fix)
                ),
                setting = MachineFilesSetting(PermissionAndSetting(PermissionRequest(PermissionKind.TurnOnLocationService, false)))
            )
        }

        if (!item.isLocationAccuracyOn()) {
            entries += SettingsEntry(
                action = ActionItem(
                    repository.getString(AppStrings.locationAccuracyTitle(AppResourceEnvironment.INSTANCE)),
                    repository.getString(AppStrings.locationAccuracyDescription(AppResourceEnvironment.INSTANCE)),
                    CheckResultState(CheckResult.Fix)
                ),
                setting = MachineFilesSetting(
                    PermissionAndSetting(
                        PermissionRequest(
                            PermissionKind.TurnOnLocationAccuracy,
                            false
                        )
                    )
                )
            )
        }

        if (!item.isNotificationGranted()) {
            entries += SettingsEntry(
                action = ActionItem(
                    repository.getString(AppStrings.notificationTitle(AppResourceEnvironment.INSTANCE)),
                    repository.getString(Strings.notificationDescription(ResourceEnvironment.INSTANCE)),
                    CheckResultState(CheckResult.Fix)
                ),
                setting = MachineFilesSetting(
                    PermissionAndSetting(
                        PermissionRequest(
                            PermissionKind.PermissionNotification,
                            false
                        )
                    )
                )
            )
        }

        if (!item.isWifiOn()) {
            entries += SettingsEntry(
                action = ActionItem(
                    repository.getString(GeneralStrings.wifiTitle(ResourceEnvironment.INSTANCE)),
                    repository.getString(GeneralStrings.wifiDescription(ResourceEnvironment.INSTANCE)),
                    CheckResultState(CheckResult.Fix)
                ),
                setting = MachineFilesSetting(
                    PermissionAndSetting(
                        PermissionRequest(
                            PermissionKind.TurnOnWifi,
                            false
                        )
                    )
                )
            )
        }

        // An empty section is never returned, and the section title is only looked up when at
        // least one entry exists.
        if (entries.isEmpty()) return null

        // All entries share a single group, so the section always has exactly one group.
        return SettingsSection(
            title = repository.getString(AppStrings.permissionsSectionTitle(AppResourceEnvironment.INSTANCE)),
            groups = mutableListOf(
                SettingsGroup(entries = entries)
            )
        )
    }
}
