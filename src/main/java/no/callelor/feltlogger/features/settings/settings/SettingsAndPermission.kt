/*
 * Pairs device settings with a permissions item and whether GPS is available.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.library.model.LibraryItem

data class SettingsAndPermission(
    val settingsDto: DeviceSettings,
    val permissions: LibraryItem,
    val hasGps: Boolean,
)
