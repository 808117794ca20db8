package no.callelor.feltlogger.features.settings.settings

import no.callelor.common.model.localization.ModelRequest
import no.callelor.common.model.localization.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.designsystem.compose.components.list.rows.action.TextEntryValue
import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.destinations.PickLanguage
import no.callelor.feltlogger.features.settings.settings.intent.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.intent.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.intent.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.intent.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSection
import no.callelor.feltlogger.features.settings.settings.intent.ThemeSetting
import resources.Res
import resources.additional_section_title
import resources.language_label
import resources.preferences_section_title
import resources.theme_auto
import resources.theme_dark
import resources.theme_label
import resources.theme_light

class AppearanceSettingsBuilder(private val repository: ResourceProvider) {
    suspend fun buildAppearanceSection(
        settings: DeviceSettings,
        selectedLanguage: ModelRequest?,
        availableLanguages: List<SettingsDraft>,
    ): SettingsSection? = SettingsSection(
        title = repository.getString(Res.string.preferences_section_title),
        items = mutableListOf<SettingsDraft>().apply {
            add(
                SettingsEntry(
                    view = ActionItem(
                        label = repository.getString(Res.string.language_label),
                        value = TextEntryValue(selectedLanguage?.displayName() ?: "Platform"),
                        actionKind = ActionKind.Language,
                    ),
                    controller = MachineFilesSetting(PickLanguage.instance),
                ),
            )
            add(
                SettingsEntry(
                    view = ActionItem(
                        label = repository.getString(Res.string.theme_label),
                        value = TextEntryValue(
                            value =
                                when (settings.themeMode()) {
                                    // Both `when` blocks cover every ThemeMode with no else
                                    // branch, so a new mode will not compile until it gets a label
                                    // here and a successor below.
                                    ThemeMode.Light -> repository.getString(Res.string.theme_light)
                                    ThemeMode.Dark -> repository.getString(Res.string.theme_dark)
                                    ThemeMode.Auto -> repository.getString(Res.string.theme_auto)
                                },
                        ),
                        actionKind = ActionKind.Theme,
                    ),
                    // Tapping cycles Light -> Auto -> Dark -> Light.
                    controller = ThemeSetting(
                        next = when (settings.themeMode()) {
                            ThemeMode.Light -> ThemeMode.Auto
                            ThemeMode.Dark -> ThemeMode.Light
                            ThemeMode.Auto -> ThemeMode.Dark
                        },
                    ),
                ),
            )
            // The drafts are appended flat after the language and theme rows, whereas the
            // additional section wraps the same kind of list in one SettingsGroup.
            addAll(availableLanguages)
        },
    )

    suspend fun buildAdditionalSection(
        settings: DeviceSettings,
        showLanguageAction: Boolean,
        availableLanguages: List<SettingsDraft>,
    ): SettingsSection? = if (showLanguageAction || availableLanguages.isNotEmpty()) {
        SettingsSection(
            title = repository.getString(Res.string.additional_section_title),
            items = mutableListOf<SettingsDraft>().apply {
                // The language action entry, when present, always comes before the group.
                if (showLanguageAction) add(buildAdditionalEntry(settings))
                if (availableLanguages.isNotEmpty()) {
                    // The whole list becomes a single item here, so an empty list is skipped
                    // rather than added as an empty group.
                    add(SettingsGroup(items = availableLanguages))
                }
            },
        )
    } else {
        null
    }
}
