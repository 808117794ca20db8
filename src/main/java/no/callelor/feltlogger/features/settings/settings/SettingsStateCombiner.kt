package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.library.model.LibraryItem

/**
 * Combines the collected state values into a single class.
 *
 * @param settings Device settings of the app
 * @param viewMap The library item passed on to [SettingsAndPermission]
 * @param hasGps Flag passed on to [SettingsAndPermission]
 */
internal suspend fun SettingsViewModel.SettingsStateCombiner(
    settings: DeviceSettings,
    viewMap: LibraryItem,
    hasGps: Boolean,
) = SettingsAndPermission(
    settings,
    viewMap,
    hasGps,
)
