/*
 * Bundles a platform's settings data: its section, extra app and map setting drafts, a
 * forwarder-only flag and a launcher update alert that may be null.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection

data class PlatformSettingsDto(
    val settingsCategory: SettingsSection,
    val additionalAppSettingsUiModel: List<SettingsDraft>,
    val additionalMapSettingsUiModel: List<SettingsDraft>,
    val isOnlyForwarder: Boolean,
    val launcherUpdateAlert: AlertUi?
)
