package no.callelor.feltlogger.features.settings.settings

import no.callelor.common.model.resource.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.core.ui.widgets.settings.items.DefaultValue
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.feature.formengine.model.DefaultFormEngineTypes
import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.feltlogger.features.navigation.destinations.DesignColors
import no.callelor.feltlogger.features.navigation.destinations.DesignComponents
import no.callelor.feltlogger.features.destinations.DesignFont
import no.callelor.feltlogger.features.destinations.DesignIcons
import no.callelor.feltlogger.features.destinations.FormEngine
import no.callelor.feltlogger.features.destinations.Logs
import no.callelor.feltlogger.features.destinations.OnBoarding
import no.callelor.feltlogger.features.settings.settings.intent.CrashGo
import no.callelor.feltlogger.features.settings.settings.intent.CrashKotlin
import no.callelor.feltlogger.features.settings.settings.intent.CrashNativeC
import no.callelor.feltlogger.features.settings.settings.intent.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.intent.MapLayerSource
import no.callelor.feltlogger.features.settings.settings.intent.NoGoZonesSource
import no.callelor.feltlogger.features.settings.settings.intent.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.intent.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSection
import no.callelor.feltlogger.features.settings.settings.intent.SettingsValueBinding
import no.callelor.feltlogger.features.settings.settings.intent.TestAlarmSound
import no.callelor.feltlogger.features.settings.settings.intent.UpdateCredentials
import no.callelor.library.feature.common.format.DateFormatter
import app.resources.AppStrings
import resources.actionLabel
import resources.formEngineTitle
import resources.loading
import resources.mapDeleted
import resources.mapDeleting
import resources.mapLayer
import resources.primaryLabel
import resources.secondaryLabel
import sharedresources.ResourceKeys
import sharedresources.developerTitle
import sharedresources.footerTitle
import sharedresources.format
import sharedresources.progress

/**
 * Builds the developer settings section and supplies localized labels for the settings screen.
 * Every label comes from the resource provider, so the functions are suspending.
 */
class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
    private val dateFormatter: DateFormatter,
) {
    /**
     * Appends a literal "..." to the localized text, so translations should not include their own
     * ellipsis.
     */
    suspend fun loadingLabel(): String = repository.getString(AppStrings.loading) + "..."
    suspend fun progressLabel(): String = repository.getString(ResourceKeys.progress) + "..."
    /**
     * The resource string is used as a format pattern and `value` is substituted into it.
     */
    suspend fun formatMessage(value: String): String = repository.getString(ResourceKeys.format).format(value)

    /**
     * Returns null outside dev mode. Otherwise it returns a section titled with the developer
     * label. The section holds the no-go-zone entry followed by a single group of developer tools.
     */
    suspend fun loadSettings(
        isDevMode: Boolean,
        mapLayerEnabled: Boolean,
        deviceSettings: DeviceSettings,
    ): SettingsSection? {
        // The developer section is only built in dev mode.
        if (!isDevMode) return null
        // Looked up only after the dev-mode check, so no resource lookups happen when the section
        // is not built.
        val developerLabel = repository.getString(ResourceKeys.developerTitle)

        // Top-level entries of the section. The no-go-zone entry comes first and the developer
        // group is appended last.
        val entries = mutableListOf<SettingsEntry>()
        // An English literal rather than a resource lookup, like the other developer-only labels
        // below.
        val zoneLayerLabel = "No-go zone map layer"
        // `noGoZonesLayer()` is read once for the displayed value and again for the binding. Both
        // reflect the setting at the time the section is built.
        entries += SettingsEntry(
            label = ActionItem(
                label = zoneLayerLabel,
                value = MapValue(deviceSettings.noGoZonesLayer()),
            ),
            action = SettingsValueBinding(
                source = NoGoZonesSource,
                value = deviceSettings.noGoZonesLayer(),
            ),
        )

        // The order of the appends sets the order of the items inside the developer group.
        val devEntries = mutableListOf<SettingsEntry>()
        devEntries += SettingsEntry(
            label = ActionItem(
                label = "Logs",
                subtitle = "",
            ),
            action = MachineFilesSetting(Logs),
        )
        devEntries += SettingsEntry(
            label = ActionItem(
                label = "Design - Colors",
                subtitle = "",
            ),
            action = MachineFilesSetting(DesignColors),
        )
        devEntries += SettingsEntry(
            label = ActionItem(
                label = "Design - Components",
                subtitle = "",
            ),
            action = MachineFilesSetting(DesignComponents),
        )
        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Design - Fonts",
                        subtitle = "",
                    ),
                action = MachineFilesSetting(DesignFont),
            )
        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Design - Icons",
                        subtitle = "",
                    ),
                action = MachineFilesSetting(DesignIcons),
            )
        // Fetched just before use because, unlike its neighbours, this label is localized.
        val formEngineLabel = repository.getString(AppStrings.formEngineTitle)
        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = formEngineLabel,
                        subtitle = "",
                    ),
                action =
                    MachineFilesSetting(
                        FormEngine(
                            type = DefaultFormEngineTypes(),
                        ),
                    ),
            )

        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Onboarding",
                        subtitle = "",
                    ),
                action = MachineFilesSetting(OnBoarding),
            )

        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Update credentials",
                        value = DefaultValue,
                    ),
                action = UpdateCredentials,
            )

        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Test alarm sound",
                        subtitle = "Plays the no-go-zone alarm for 3 seconds",
                    ),
                action = TestAlarmSound,
            )

        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Kotlin - Crash app",
                        subtitle = "",
                    ),
                action = CrashKotlin,
            )
        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Go - Crash app",
                        subtitle = "",
                    ),
                action = CrashGo,
            )
        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = "Native C - Crash app",
                    ),
                action = CrashNativeC,
            )

        // `mapLayerEnabled` is captured when the section is built. A change to it shows up only
        // after `loadSettings` is called again.
        val mapLayerLabel = repository.getString(AppStrings.mapLayer)
        devEntries +=
            SettingsEntry(
                label =
                    ActionItem(
                        label = mapLayerLabel,
                        value = MapValue(mapLayerEnabled),
                    ),
                action =
                    SettingsValueBinding(
                        source = MapLayerSource,
                        value = mapLayerEnabled,
                    ),
            )

        // All developer tools are nested under one group rather than added to the section
        // directly.
        entries +=
            SettingsGroup(
                entries = devEntries,
            )
        return SettingsSection(
            title = developerLabel,
            entries = entries,
        )
    }

    suspend fun getPrimaryLabel(): String = repository.getString(AppStrings.primaryLabel)
    suspend fun getSecondaryLabel(): String = repository.getString(AppStrings.secondaryLabel)
    suspend fun getSectionTitle(): String = repository.getString(AppStrings.mapDeleted)

    suspend fun getSectionSubtitle(): String = repository.getString(AppStrings.mapDeleting)

    suspend fun getActionLabel(): String = repository.getString(AppStrings.actionLabel)

    suspend fun getFooterTitle(): String = repository.getString(ResourceKeys.footerTitle)
}
