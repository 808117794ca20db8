/*
 * Builds the settings screen as SettingsSection values from device settings, login state, client
 * data and permission checks, looking up every translated label through the injected
 * ResourceProvider. Callers gather that state themselves and call whichever suspend builder they
 * need. Each call returns a freshly built section, or null where a section would have nothing to
 * show, and nothing is kept between calls. Every row pairs a presentation ActionItem with what
 * acting on it does: a SettingsValueBinding carrying a toggle's current value, a direct or cycling
 * intent, or a MachineFilesSetting that wraps a navigation destination. Private helpers build the
 * device-settings group and the control file rows, and the public builders insert them.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.settings.settings.intent.DeleteAction
import no.callelor.feltlogger.features.settings.settings.intent.RemoveAction
import no.callelor.feltlogger.features.settings.settings.intent.ShareAction
import no.callelor.library.feature.common.format.DateFormatter
import resources.KeyLocale
import resources.deleteLabelKey
import resources.exportDetailKey
import resources.removeLabelKey
import resources.shareDetailKey
import resources.shareLabelKey
import resources.subtitleKey
import resources.titleKey
import no.callelor.common.model.localization.ModelRequest
import no.callelor.designsystem.compose.components.list.rows.action.TextEntryValue
import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.destinations.PickLanguage
import no.callelor.feltlogger.features.settings.settings.intent.ThemeSetting
import resources.Res
import resources.additional_section_title
import resources.language_label
import resources.preferences_section_title
import resources.theme_auto
import resources.theme_dark
import resources.theme_label
import resources.theme_light
import app.resources.AppStrings
import app.resources.foregroundLocationTitle
import app.resources.locationAccuracyDescription
import app.resources.locationAccuracyTitle
import app.resources.locationServiceDescription
import app.resources.locationServiceTitle
import app.resources.notificationTitle
import app.resources.permissionsSectionTitle
import resources.default
import resources.notificationDescription
import resources.subtitle
import resources.AppStringsPart2
import resources.AppStringsPart3
import app.resources.ResourceEnvironment
import resources.Strings
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.feltlogger.datasources.settings.StateCycler
import no.callelor.feltlogger.features.settings.settings.intent.SettingsNoAction
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSource
import no.callelor.feltlogger.features.settings.settings.intent.SettingsTextRow
import no.callelor.feltlogger.features.settings.settings.intent.SettingsTrackingAction
import no.callelor.feltlogger.features.settings.settings.intent.SettingsValueBinding
import appresources.AppResourceEnvironment
import no.callelor.feltlogger.features.destinations.PermissionAndSetting
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.library.model.LibraryItem
import no.callelor.library.device.permissions.PermissionKind
import no.callelor.library.device.permissions.PermissionRequest
import no.callelor.design.core.compose.widgets.list.entry.CheckResult
import no.callelor.design.core.compose.widgets.list.entry.CheckResultState
import resources.GeneralStrings
import appresources.IconGroup
import appresources.IconKeys
import appresources.SettingsKeys
import appresources.ShareKeys
import commonresources.MemberStrings
import commonresources.TeamStrings
import moduleresources.ResourceGroup
import moduleresources.ResourceGroups
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.login.MultipleTeams
import no.callelor.feltlogger.datasources.login.NoGroup
import no.callelor.feltlogger.datasources.login.NoTeamSelected
import no.callelor.feltlogger.datasources.login.SingleTeam
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.destinations.AdminOverview
import no.callelor.feltlogger.features.destinations.FeltLoggLogin
import no.callelor.feltlogger.features.destinations.LogOutFeltLoggUser
import no.callelor.feltlogger.features.destinations.PickContractorTeamAndProfile
import no.callelor.feltlogger.features.settings.settings.intent.SettingsItem
import no.callelor.feltlogger.features.settings.settings.intent.UserSource
import appresources.StringKeys
import appresources.getLogin
import appresources.getUserManual
import appresources.getVsysIdBadge
import appresources.getVsysidSettingsLoginDescription
import commonresources.CommonStringKeys
import commonresources.getUsersEntrySubtitle
import featureresources.getClients
import featureresources.getSupport
import no.callelor.design.ui.kit.widgets.settings.row.EntryLevel
import no.callelor.feltlogger.features.destinations.ContactSupport
import no.callelor.feltlogger.features.navigation.destinations.EmailClients
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient
import no.callelor.feltlogger.features.destinations.OpenUrl
import no.callelor.feltlogger.features.settings.settings.model.HeaderedSettings
import no.callelor.feltlogger.features.settings.settings.model.NavigationEntry
import no.callelor.feltlogger.features.settings.settings.model.PairItem
import no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.model.SettingsHeader
import commonresources.CommonResourceKeys
import commonresources.logOut
import no.callelor.common.model.client.ClientType
import no.callelor.design.system.compose.widgets.list.items.ToggleValue
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto
import no.callelor.feltlogger.features.destinations.LogOutSkogDataUser
import no.callelor.feltlogger.features.destinations.PickSkogDataClient
import no.callelor.feltlogger.features.settings.settings.model.ButtonSettingItem
import no.callelor.feltlogger.features.settings.settings.model.ClientFeatureKey
import no.callelor.feltlogger.features.settings.settings.model.DataProcessorAgreementKey
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroupHeader
import no.callelor.feltlogger.features.settings.settings.model.SharePositionKey
import no.callelor.feltlogger.features.settings.settings.model.ToggleSetting
import no.callelor.feltlogger.features.settings.settings.model.ToggleSettingItem
import resources.dataProcessorAgreementDescription
import resources.dataProcessorAgreementTitle
import resources.settingsTitle
import resources.sharePositionWithPlannerDescription
import resources.sharePositionWithPlannerTitle
import resources.vsysIdDescription
import app.resources.StringResources
import appresources.harvesterCalibration
import appresources.lastReported
import appresources.noControlFileUploaded
import sharedresources.ResourceKeys
import sharedresources.calibrationApproved
import sharedresources.calibrationInfo
import sharedresources.calibrationWarning
import sharedresources.onDevice
import sharedresources.pickControlFile
import no.callelor.design.ui.components.widgets.MessageSeverity
import no.callelor.design.ui.components.widgets.list.badge.SeverityMessage
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.features.destinations.MachineFiles
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.settings.settings.items.DividerItem
import no.callelor.design.core.ui.widgets.settings.items.DefaultValue
import no.callelor.feature.formengine.model.DefaultFormEngineTypes
import no.callelor.feltlogger.features.navigation.destinations.DesignColors
import no.callelor.feltlogger.features.navigation.destinations.DesignComponents
import no.callelor.feltlogger.features.destinations.DesignFont
import no.callelor.feltlogger.features.destinations.DesignIcons
import no.callelor.feltlogger.features.destinations.Logs
import no.callelor.feltlogger.features.destinations.OnBoarding
import no.callelor.feltlogger.features.settings.settings.intent.CrashGo
import no.callelor.feltlogger.features.settings.settings.intent.CrashKotlin
import no.callelor.feltlogger.features.settings.settings.intent.CrashNativeC
import no.callelor.feltlogger.features.settings.settings.intent.MapLayerSource
import no.callelor.feltlogger.features.settings.settings.intent.NoGoZonesSource
import no.callelor.feltlogger.features.settings.settings.intent.TestAlarmSound
import no.callelor.feltlogger.features.settings.settings.intent.UpdateCredentials
import resources.actionLabel
import resources.formEngineTitle
import resources.loading
import resources.mapDeleted
import resources.mapDeleting
import resources.mapLayer
import resources.primaryLabel
import resources.secondaryLabel
import sharedresources.developerTitle
import sharedresources.footerTitle
import sharedresources.format
import sharedresources.progress

/**
 * Keeps no state beyond three collaborators, so builders can be called in any order and as often
 * as needed. repository supplies every translated label. dateFormatter turns the last-sync time
 * and report times into text. formEngine supplies the icon for each client group in
 * buildSettingsState. Labels are read one after another in row order within each builder.
 */
class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
    private val dateFormatter: DateFormatter,
    private val formEngine: FormEngine,
) {
/**
 * Nothing is cached here. Every call to loadActions looks up each label again through repository
 * for KeyLocale, one after another, and returns a new section.
 */
    // Reads the labels and builds the section with its delete, share and remove entries.
    suspend fun loadActions(): SettingsSection =
        SettingsSection(
            title = repository.get(titleKey(KeyLocale)),
            entries =
                ArrayList<SettingsEntry>().apply {
                    // The three add calls set the on-screen order: DeleteAction first, then
                    // ShareAction, then RemoveAction. Each row's title and subtitle come from two
                    // separate key lookups.
                    add(
                        SettingsEntry(
                            presentation =
                                ActionItem(
                                    title = repository.get(subtitleKey(KeyLocale)),
                                    subtitle = repository.get(deleteLabelKey(KeyLocale)),
                                    type = ActionKind.Delete,
                                ),
                            action = DeleteAction,
                        ),
                    )
                    add(
                        SettingsEntry(
                            presentation =
                                ActionItem(
                                    title = repository.get(shareLabelKey(KeyLocale)),
                                    subtitle = repository.get(shareDetailKey(KeyLocale)),
                                    type = ActionKind.Share,
                                ),
                            action = ShareAction,
                        ),
                    )
                    // This row uses ActionKind.Delete, the same kind as the first row, but it
                    // dispatches RemoveAction instead of DeleteAction.
                    add(
                        SettingsEntry(
                            presentation =
                                ActionItem(
                                    title = repository.get(removeLabelKey(KeyLocale)),
                                    subtitle = repository.get(exportDetailKey(KeyLocale)),
                                    type = ActionKind.Delete,
                                ),
                            action = RemoveAction,
                        ),
                    )
                },
        )

    /**
     * Builds the preferences section. It holds a language row, a theme row, and then every draft
     * from availableLanguages, in that order. The declared type allows null, but this expression
     * always builds a section. When selectedLanguage is null the language row shows the literal
     * text Platform instead of a display name. In both cases tapping the row opens PickLanguage
     * through MachineFilesSetting.
     */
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
            // The theme row does two jobs. It shows a label for the stored mode and carries the
            // mode that follows it. settings.themeMode() is read once for the label and once for
            // the next mode.
            add(
                SettingsEntry(
                    view = ActionItem(
                        label = repository.getString(Res.string.theme_label),
                        value = TextEntryValue(
                            value =
                                when (settings.themeMode()) {
                                    // Each ThemeMode has its own label key, and the when is
                                    // exhaustive over the three modes, so no default label exists.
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
                            // Worked case: with Dark stored, the row shows the theme_dark label
                            // and its ThemeSetting carries Light. A tap then stores Light, and the
                            // next build shows Light with Auto as the next mode.
                            ThemeMode.Light -> ThemeMode.Auto
                            ThemeMode.Dark -> ThemeMode.Light
                            ThemeMode.Auto -> ThemeMode.Dark
                        },
                    ),
                ),
            )
            // The drafts are appended after the two fixed rows and keep the caller's order. An
            // empty list leaves just the language and theme rows.
            addAll(availableLanguages)
        },
    )

    /**
     * Returns null when showLanguageAction is false and availableLanguages is empty, so no empty
     * section is built. Otherwise the section holds up to two groups, in this order. The first is
     * the device-settings group from buildSettingsItems, added only when showLanguageAction is
     * true. The second is a group wrapping availableLanguages, added only when that list is not
     * empty. Example: showLanguageAction false with two drafts gives a section with a single group
     * of those two drafts.
     */
    suspend fun buildAdditionalSection(
        settings: DeviceSettings,
        showLanguageAction: Boolean,
        availableLanguages: List<SettingsDraft>,
    ): SettingsSection? = if (showLanguageAction || availableLanguages.isNotEmpty()) {
        SettingsSection(
            title = repository.getString(Res.string.additional_section_title),
            items = mutableListOf<SettingsDraft>().apply {
                if (showLanguageAction) add(buildSettingsItems(settings))
                if (availableLanguages.isNotEmpty()) {
                    add(SettingsGroup(items = availableLanguages))
                }
            },
        )
    } else {
        null
    }


    /**
     * Builds one group of device-setting rows in a fixed order. The order is: map auto-sync, an
     * optional sync-now row, average cycle, location rate, position sharing, no-go zones, no-go
     * zone sound and an optional snooze row. Each run block reads its own labels and appends to
     * items, so moving a block moves its rows on screen. Toggle rows show the stored flag and bind
     * that same flag through SettingsValueBinding. A SettingsSource names which setting the
     * binding belongs to.
     */
    private suspend fun buildSettingsItems(deviceSettings: DeviceSettings): SettingsGroup {
        val items = mutableListOf<SettingsEntry>()

        /**
         * Sync map
         */
        run {
            val title = repository.resolve(
                AppStrings.getEnableAutoSyncMap(ResourceEnvironment)
            )
            val description = repository.resolve(
                AppStrings.getEnableAutoSyncMapDescription(ResourceEnvironment)
            )

            // The switch and the binding both read isAutoSyncMapEnabled, so the binding always
            // carries the value the switch shows.
            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = description,
                        rightItem = MapValue(
                            value = deviceSettings.isAutoSyncMapEnabled
                        ),
                    ),
                    intent = SettingsValueBinding(
                        source = SettingsSource.AUTO_SYNC_MAP,
                        value = deviceSettings.isAutoSyncMapEnabled
                    )
                )
            )

            // The sync-now row exists only while auto sync is off. Once auto sync is turned on,
            // the next build leaves this row out.
            if (!deviceSettings.isAutoSyncMapEnabled) {
                // A null lastSyncDate leaves description null. Otherwise the last-upload text is
                // filled with the formatted date through String.format. Every ": " in the result
                // then becomes a line break, not just the first. So text of the form "Label:
                // value" shows as "Label" on one line and the value on the next.
                val description = deviceSettings.lastSyncDate
                    ?.let {
                        repository
                            .resolve(AppStringsPart2.getLastUpload(ResourceEnvironment))
                            .format(dateFormatter.format(it))
                    }
                    ?.replace(": ", "\n")

                val title = repository.resolve(AppStrings.getEnableSyncNow(ResourceEnvironment))
                // With no last sync date the row is still shown with an empty description.
                // SettingsNoAction synchronises the map data now.
                items += SettingsTextRow(title = title, description = description ?: "", action = SettingsNoAction)
            }
        }

        /**
         * Average cycle
         */
        run {
            // The average cycle row shows a label for the stored cycleMode and carries the next
            // mode as a SettingsCycleAction.
            val title = repository.resolve(Strings.getAverageCycle(ResourceEnvironment))
            val body = repository.resolve(Strings.getAverageCycleDescription(ResourceEnvironment))
            // The intent's value is (cycleMode + 1) % 4, so the modes step 0, 1, 2, 3 and then
            // wrap back to 0. Worked case: stored 3 shows the high label and carries 0. A stored 7
            // falls to the normal label and carries (7 + 1) % 4 = 0.
            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = body,
                        rightItem = TextValue(
                            repository.resolve(
                                when (deviceSettings.cycleMode) {
                                    // cycleMode values 0 to 3 pick the lowest, low, normal and
                                    // high labels. Any other value shows the normal label, the
                                    // same as 2.
                                    0 -> Strings.getAverageCycleLowest(ResourceEnvironment)
                                    1 -> Strings.getAverageCycleLow(ResourceEnvironment)
                                    2 -> Strings.getAverageCycleNormal(ResourceEnvironment)
                                    3 -> Strings.getAverageCycleHigh(ResourceEnvironment)
                                    else -> Strings.getAverageCycleNormal(ResourceEnvironment)
                                }
                            )
                        )
                    ),
                    intent = no.callelor.feltlogger.features.settings.settings.intent.SettingsCycleAction(
                        value = (deviceSettings.cycleMode + 1) % 4
                    )
                )
            )
        }

        /**
         * GPS Precision
         */
        run {
            // The location rate row follows the same pattern: label by stored trackingMode, intent
            // with the next mode. Here the next mode comes from StateCycler.instance.next instead
            // of inline arithmetic.
            val title = repository.resolve(
                AppStringsPart3.getLocationRateTitle(ResourceEnvironment)
            )
            val description = repository.resolve(
                AppStringsPart2.getLocationRateDescription(ResourceEnvironment)
            )

            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = description,
                        rightItem = TextValue(
                            value = repository.resolve(
                                when (deviceSettings.trackingMode) {
                                    // trackingMode 0, 1 and 2 show the normal, low and minimum
                                    // labels. Any other value shows the normal label, the same as
                                    // 0.
                                    0 -> AppStringsPart3.getLocationRateNormal(ResourceEnvironment)
                                    1 -> AppStringsPart2.getLocationRateLow(ResourceEnvironment)
                                    2 -> AppStringsPart2.getLocationRateMinimum(ResourceEnvironment)
                                    else -> AppStringsPart3.getLocationRateNormal(ResourceEnvironment)
                                }
                            )
                        ),
                    ),
                    intent = SettingsTrackingAction(
                        value = StateCycler.instance.next(deviceSettings.trackingMode)
                    )
                )
            )
        }

        /**
         * Share position
         */
        run {
            val title = repository.resolve(
                AppStrings.getEnableSharePosition(ResourceEnvironment)
            )
            val description = repository.resolve(
                AppStrings.getEnableSharePositionDescription(ResourceEnvironment)
            )

            // Same toggle pattern as auto sync: the switch and the binding both read
            // isSharePositionEnabled, under SettingsSource.SHARE_POSITION.
            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = description,
                        rightItem = MapValue(
                            value = deviceSettings.isSharePositionEnabled
                        ),
                    ),
                    intent = SettingsValueBinding(
                        source = SettingsSource.SHARE_POSITION,
                        value = deviceSettings.isSharePositionEnabled
                    )
                )
            )
        }

        /**
         * NoGoZones
         */
        run {
            val title = repository.resolve(
                AppStringsPart3.getNoGoZones(ResourceEnvironment)
            )

            val description = repository.resolve(
                AppStringsPart3.getNoGoZonesDescription(ResourceEnvironment)
            )

            // The zone toggle and the sound toggle below are always added, even while no-go zones
            // are off. Each binds its own flag under its own SettingsSource.
            items += SettingsEntry(
                item = ActionItem(
                    title = title,
                    description = description,
                    rightItem = MapValue(
                        value = deviceSettings.isNoGoZonesEnabled
                    )
                ),
                intent = SettingsValueBinding(
                    source = SettingsSource.NO_GO_ZONES,
                    value = deviceSettings.isNoGoZonesEnabled
                )
            )

            val soundTitle = repository.resolve(AppStringsPart3.getNoGoZonesSound(ResourceEnvironment))
            // The sound row has a title but no description, unlike the zone row above it.
            items += SettingsEntry(
                item = ActionItem(
                    title = soundTitle,
                    rightItem = MapValue(
                        value = deviceSettings.isNoGoZonesSoundEnabled
                    )
                ),
                intent = SettingsValueBinding(
                    source = SettingsSource.NO_GO_ZONES_SOUND,
                    value = deviceSettings.isNoGoZonesSoundEnabled
                )
            )

            // The snooze row appears only while isNoGoZonesSnoozed is true. Its switch is fixed to
            // on, while its binding under NO_GO_ZONES_SNOOZE carries false, not the shown value.
            if (deviceSettings.isNoGoZonesSnoozed) {
                val snoozeTitle = repository.resolve(AppStringsPart3.getNoGoZonesSnooze(ResourceEnvironment))
                items += SettingsEntry(
                    item = ActionItem(
                        title = snoozeTitle,
                        rightItem = MapValue(
                            value = true
                        )
                    ),
                    intent = SettingsValueBinding(
                        source = SettingsSource.NO_GO_ZONES_SNOOZE,
                        value = false
                    )
                )
            }
        }

        // The group always holds six entries: auto sync, average cycle, location rate, share
        // position, zones and sound. It holds up to eight when the sync-now and snooze rows are
        // added.
        return SettingsGroup(items = items)
    }

    /**
     * Adds a fix entry for each missing permission or disabled service.
     * Returns null when nothing needs fixing.
     */
    suspend fun buildStatus(item: LibraryItem): SettingsSection? {
        val entries = mutableListOf<SettingsEntry>()
        // The checks run in a fixed order: foreground location, location service, location
        // accuracy, notifications, then Wi-Fi. The entries keep that order. Each failing check
        // adds a row in CheckResultState(CheckResult.Fix). Its MachineFilesSetting wraps a
        // PermissionAndSetting request for the matching PermissionKind, always built with false as
        // the second argument.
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

        if (entries.isEmpty()) return null

        // All entries go into one SettingsGroup. Example: with the location service off and Wi-Fi
        // off, the section has one group of two rows, the location service row first.
        return SettingsSection(
            title = repository.getString(AppStrings.permissionsSectionTitle(AppResourceEnvironment.INSTANCE)),
            groups = mutableListOf(
                SettingsGroup(entries = entries)
            )
        )
    }

// Builds the account section of the settings screen: for a logged-in user a group with
// header, team member, team and log-out rows, otherwise a single login row.
    suspend fun buildSettings(
        loginResult: FeltBoksLoginResult?,
        showEditor: Boolean,
        editorMode: Boolean,
    ): SettingsSection {
        val rows = mutableListOf<SettingsItem>().apply {
            // Any loginResult that is not FeltBoksLoginSuccess, including null, takes the else
            // branch and gets only the login row.
            when (loginResult) {
                is FeltBoksLoginSuccess -> {
                    val title = repository.resolve(
                        ShareKeys.exportTitle(
                            KeyLocale.default,
                        ),
                    )
                    val profile = loginResult.nameChoice
                    // The name choice decides which of the two names is shown.
                    val subtitle = profile.select(
                        loginResult.primaryName,
                        loginResult.secondaryName,
                    )
                    val icon = IconKeys.iconFor(IconGroup.key)
                    // extraTitle stays null unless hasExtraTitle is true, so only those logins get
                    // the extra header line.
                    val extraTitle = if (loginResult.hasExtraTitle) {
                        repository.resolve(
                            Strings.subtitle(
                                ResourceEnvironment.key,
                            ),
                        )
                    } else {
                        null
                    }
                    val header = SettingsHeader(
                        title = title,
                        subtitle = subtitle,
                        icon = icon,
                        extraTitle = extraTitle,
                    )
                    // Rows inside the group come in this order: the team member rows, then the
                    // team row, then the log-out row, which is always last.
                    add(
                        SettingsGroup(
                            header = header,
                            rows = mutableListOf<SettingsItem>().apply {
                                val access = loginResult.teamAccess
                                // Team member rows appear only when the access lists more than one
                                // team member. With zero or one, none are shown. Both possible
                                // rows below share this one action, which opens the picker in
                                // TeamMember mode.
                                if (access.teamMembers.size > 1) {
                                    val action = MachineFilesSetting(
                                        PickContractorTeamAndProfile(
                                            pickType = PickType.TeamMember,
                                        ),
                                    )
                                    val user = access.selectedTeamMember
                                    // A chosen member gets two rows. The first shows the name,
                                    // built as first name, a space, then last name. The second is
                                    // a toggle bound to UserSource with the member's id; it both
                                    // shows and carries editorMode. Without a chosen member, a
                                    // single placeholder row opens the same picker.
                                    if (user != null) {
                                        val subtitle = user.firstName + " " + user.lastName
                                        val value = repository.resolve(
                                            MemberStrings.getBadge(
                                                ResourceEnvironment.key,
                                            ),
                                        )
                                        add(
                                            SettingsEntry(
                                                row = ActionItem(
                                                    title = subtitle,
                                                    subtitle = "",
                                                    value = TextValue(value),
                                                    icon = ActionKind.Badge,
                                                ),
                                                action = action,
                                            ),
                                        )
                                        add(
                                            SettingsEntry(
                                                row = ActionItem(
                                                    title = repository.resolve(
                                                        AppStrings.getDevicesManyUsers(
                                                            ResourceEnvironment.key,
                                                        ),
                                                    ),
                                                    subtitle = "",
                                                    value = MapValue(editorMode),
                                                ),
                                                binding = SettingsValueBinding(
                                                    setting = UserSource(
                                                        param = user.id,
                                                    ),
                                                    value = editorMode,
                                                ),
                                            ),
                                        )
                                    } else {
                                        add(
                                            SettingsEntry(
                                                row = ActionItem(
                                                    title = repository.resolve(
                                                        TeamStrings.getNoTeamMemberChosen(
                                                            ResourceEnvironment.key,
                                                        ),
                                                    ),
                                                    subtitle = "",
                                                    value = TextValue(
                                                        repository.resolve(
                                                            MemberStrings.getPerson(
                                                                ResourceEnvironment.key,
                                                            ),
                                                        ),
                                                    ),
                                                    icon = ActionKind.Person,
                                                ),
                                                action = action,
                                            ),
                                        )
                                    }
                                }
                                // The team row needs more than one team and an access other than
                                // NoGroup. It opens the picker in Team mode.
                                if (access.teams.size > 1 && access != NoGroup) {
                                    // NoTeamSelected shows a translated "no team chosen" label.
                                    // MultipleTeams and SingleTeam show the selected team's name.
                                    val title = when (access) {
                                        is NoTeamSelected -> {
                                            repository.resolve(
                                                TeamStrings.getNoTeamChosen(
                                                    ResourceEnvironment.key,
                                                ),
                                            )
                                        }

                                        is MultipleTeams -> {
                                            access.team.name
                                        }

                                        is SingleTeam -> {
                                            access.team.name
                                        }

                                        NoGroup -> ""
                                    }
                                    add(
                                        SettingsEntry(
                                            row = ActionItem(
                                                title = title,
                                                subtitle = "",
                                                value = TextValue(
                                                    value = repository.resolve(
                                                        MemberStrings.getUsers(
                                                            ResourceEnvironment.key,
                                                        ),
                                                    ),
                                                ),
                                                icon = ActionKind.Users,
                                            ),
                                            action = MachineFilesSetting(
                                                PickContractorTeamAndProfile(
                                                    pickType = PickType.Team,
                                                ),
                                            ),
                                        ),
                                    )
                                }
                                // Log-out is added with no condition, so a logged-in group always
                                // has at least this row. It navigates to LogOutFeltLoggUser.
                                add(
                                    SettingsTextRow(
                                        text = repository.resolve(
                                            ShareKeys.logout(
                                                KeyLocale.default,
                                            ),
                                        ),
                                        subtitle = "",
                                        action = MachineFilesSetting(
                                            param = LogOutFeltLoggUser,
                                        ),
                                    ),
                                )
                            },
                        ),
                    )
                    // When showEditor is true, an admin overview row opening AdminOverview.Root is
                    // added after the group, at section level, not inside the group.
                    if (showEditor) {
                        add(
                            SettingsEntry(
                                row = ActionItem(
                                    title = repository.resolve(
                                        SettingsKeys.shareUsers(
                                            KeyLocale.default,
                                        ),
                                    ),
                                    icon = ActionKind.Users,
                                ),
                                binding = MachineFilesSetting(
                                    param = AdminOverview.Root,
                                ),
                            ),
                        )
                    }
                }

                else -> {
                    // The logged-out row reuses the same title key as the logged-in header and
                    // opens FeltLoggLogin.
                    add(
                        SettingsEntry(
                            row = ActionItem(
                                title = repository.resolve(
                                    ShareKeys.exportTitle(
                                        KeyLocale.default,
                                    ),
                                ),
                                subtitle = repository.resolve(
                                    ResourceGroups.getGroupTitle(
                                        ResourceGroup.key,
                                    ),
                                ),
                                valueTitle = repository.resolve(
                                    AppStrings.getLoginOptionalWithVirkeshandel(
                                        ResourceEnvironment.key,
                                    ),
                                ),
                                value = TextValue(
                                    repository.resolve(
                                        TeamStrings.getLoginValue(
                                            ResourceEnvironment.key,
                                        ),
                                    ),
                                ),
                                icon = ActionKind.Users,
                            ),
                            action = MachineFilesSetting(
                                param = FeltLoggLogin(),
                            ),
                        ),
                    )
                }
            }
        }
        // Both branches end in one section with the same title. When logged in, rows holds the
        // group plus the optional admin row. Otherwise it holds only the login row.
        return SettingsSection(
            title = repository.resolve(
                SettingsKeys.shareTitle(
                    KeyLocale.default,
                ),
            ),
            rows = rows,
        )
    }


    /**
     * Builds the vSysId part of the settings page: the user's organizations when an email is
     * known, otherwise the users entry when allowed.
     */
    suspend fun loadSettingsPage(
        vSysIdEmail: String?,
        selectedOrgNums: Set<String>,
        clients: List<ClientData>,
        canManageUsers: Boolean
    ): SettingsDraft? {
        // Without an email there are no organizations to list. Only a user who can manage users
        // gets the login entry; everyone else gets null.
        if (vSysIdEmail == null) {
            return if (canManageUsers) loadUsersEntry() else null
        }
        // The numbers are sorted as strings, so "10" comes before "9".
        val orgNums = selectedOrgNums.toList().sorted()
        // Show the client's name where one is known, else the organization number itself.
        val orgNames = orgNums.map { orgNum ->
            clients.firstOrNull { it.organization.orgNumber == orgNum }?.organization?.name ?: orgNum
        }
        // The header pairs the badge label with the email itself as its subtitle.
        val header = SettingsHeader(repository.resolve(getVsysIdBadge(StringKeys)), vSysIdEmail)
        // One navigation entry opens EmailClients with the email, the names and the numbers. The
        // two lists have the same length and order. Example: selected {"2", "1"}, where only "1"
        // matches a client named X, gives numbers ["1", "2"] and names ["X", "2"].
        return HeaderedSettings(
            header,
            listOf(
                NavigationEntry(
                    repository.resolve(getClients(KeyLocale)),
                    "",
                    MachineFilesSetting(EmailClients(vSysIdEmail, orgNames, orgNums))
                )
            )
        )
    }

    /** The users entry shown when no vSysId email is known. */
    private suspend fun loadUsersEntry(): SettingsEntry {
        // The badge label is reused as this entry's title, the same label the header uses when an
        // email is known.
        val title = repository.resolve(getVsysIdBadge(StringKeys))
        val item = ActionItem(
            title = title,
            subtitle = repository.resolve(getUsersEntrySubtitle(CommonStringKeys)),
            description = repository.resolve(getVsysidSettingsLoginDescription(StringKeys)),
            action = ActionKind.Users,
            value = TextValue(repository.resolve(getLogin(StringKeys)))
        )
        // Tapping the value opens LoginVsysIDClient with a null argument.
        return SettingsEntry(
            item = item,
            valueDestination = MachineFilesSetting(LoginVsysIDClient(null))
        )
    }

    /** The help section: a support entry and a user manual entry, both of info level. */
    suspend fun loadHelpEntries(): SettingsSection = SettingsSection(
        title = repository.resolve(getSupport(KeyLocale)),
        items = mutableListOf(
            PairItem(
                left = SettingsEntry(
                    item = ActionItem(
                        title = repository.resolve(getSupport(KeyLocale)),
                        action = ActionKind.Support,
                        level = EntryLevel.Info
                    ),
                    destination = MachineFilesSetting(ContactSupport)
                ),
                right = SettingsEntry(
                    item = ActionItem(
                        title = repository.resolve(getUserManual(StringKeys)),
                        action = ActionKind.Manual,
                        level = EntryLevel.Info
                    ),
                    destination = MachineFilesSetting(OpenUrl("https://wiki.example/wiki/spaces/DSS/pages/47382529/Android"))
                )
            )
        )
    )



    /**
     * Builds the client settings section. It holds an optional draft first, then one SettingsGroup
     * per client source in comparator order. Each group's header carries the client's name or
     * number, an icon from formEngine and an optional highlight. The rows under it depend on what
     * the matching client allows.
     */
    suspend fun buildSettingsState(
        loggedInUsers: List<LoggedInOrgUserDb>,
        clients: List<ClientData>,
        orgNums: Set<String>,
        subTitles: Map<String, String>,
        draft: SettingsDraft?,
        agreements: List<DataProcessorAgreementSettingDto>,
        selectedHighlight: SettingsArguments.Highlight?,
        isAppearanceExpanded: Boolean,
    ): SettingsSection {
        // Logged-in users come first as sources. Each selected org number with no logged-in user
        // is then added as a vSysId source, with its subtitle taken from subTitles or left empty.
        // Example: users for A, and orgNums {A, B}, gives sources A from the user and B as vSysId.
        // A number that has a user is never listed twice.
        val allSources = loggedInUsers.map { user ->
            ClientCardSource(user.orgNum, user.userName, false,user.fromFelLoggUser, user.isSkogData)
        } + (orgNums - loggedInUsers.map{it.orgNum}.toSet()).map { orgNum ->
            ClientCardSource(
                orgNum,
                subTitles[orgNum] ?: "",
                isVsysID = true,
                fromFeltLoggUser = false,
                isSkogData = true
            )
        }

        // groups is a List<Any> because it mixes the draft, of type SettingsDraft, with
        // SettingsGroup values.
        val sortedSources = allSources.sortedWith(CardSourceComparator())
        val groups = mutableListOf<Any>()

        // Draft at the top
        draft?.let { groups.add(it) }

        // The client is matched by skogDataClient.orgNum. When none matches, the header title
        // falls back to the org number. Every client-dependent row below is then skipped, since
        // each check compares a null-safe value that is null or false.
        sortedSources.forEach { source ->
            val client = clients.find { source.orgNum == it.skogDataClient.orgNum }
            val orgNumToSearch = client?.skogDataClient?.name ?: source.orgNum

            // The header is highlighted only when selectedHighlight is a ControlFile highlight
            // whose orgNum equals this source's. Any other highlight type, or null, leaves it off.
            groups.add(
                SettingsGroup(
                    SettingsGroupHeader(
                        orgNumToSearch,
                        source.subTitle,
                        icon = formEngine.iconFor(source.orgNum, source.isSkogData),
                        description = if (source.isVsysID) repository.resolve(ResourceKeys.vsysIdDescription) else null,
                        isHighlighted = (selectedHighlight as? SettingsArguments.Highlight.ControlFile)?.orgNum == source.orgNum,
                    ),
                    mutableListOf<Any>().apply {
                        // Control file rows come first, and only for clients with
                        // controlFileEnabled. isAppearanceExpanded is passed on as the hide flag,
                        // so no control file rows are added while it is true.
                        if (client?.controlFileEnabled == true) {
                            addControlFileSettings(this, isAppearanceExpanded, client, source.orgNum)
                        }

                        // At most one agreement row per group, because find takes the first
                        // agreement whose orgNum matches. The toggle shows whether the agreement
                        // is accepted and whether it can be changed. The key uses the agreement's
                        // own orgNum.
                        agreements.find { it.orgNum == source.orgNum }?.let { agreement ->
                            add(
                                ToggleSettingItem(
                                    ActionItem(
                                        repository.resolve(ResourceKeys.dataProcessorAgreementTitle),
                                        repository.resolve(ResourceKeys.dataProcessorAgreementDescription),
                                        ToggleValue(agreement.accepted, agreement.changeable),
                                    ),
                                    ToggleSetting(DataProcessorAgreementKey(agreement.orgNum), agreement.accepted),
                                )
                            )
                        }

                        // The planner position toggle appears only when the org setting allows it.
                        // It is keyed by the client's orgNum and shows and carries
                        // sharePositionWithPlannerEnabled.
                        if (client?.orgSetting?.canSharePositionWithPlanner == true) {
                            add(
                                ToggleSettingItem(
                                    ActionItem(
                                        repository.resolve(ResourceKeys.sharePositionWithPlannerTitle),
                                        repository.resolve(ResourceKeys.sharePositionWithPlannerDescription),
                                        ToggleValue(client.sharePositionWithPlannerEnabled),
                                    ),
                                    ToggleSetting(
                                        SharePositionKey(client.skogDataClient.orgNum),
                                        client.sharePositionWithPlannerEnabled
                                    ),
                                )
                            )
                        }

                        // The user's own value wins over the feature's default
                        client?.features?.featureSet?.features?.forEach { feature ->
                            val enabled = feature.value?.enabled ?: feature.defaultValue?.enabled ?: false
                            // Each feature becomes a toggle that can always be changed, keyed by
                            // the features id plus the feature key. Example: value null with
                            // defaultValue enabled true gives an on switch; value and defaultValue
                            // both null give an off switch.
                            add(
                                ToggleSettingItem(
                                    ActionItem(feature.title, feature.description, ToggleValue(enabled, true)),
                                    ToggleSetting(ClientFeatureKey(client.features.id, feature.key), enabled),
                                )
                            )
                        }

                        // The log-out button appears only for a source that is neither vSysId nor
                        // from a FeltLogg user, and whose client has the ClientType checked here.
                        // It passes the display name and the org number to LogOutSkogDataUser.
                        if (!source.isVsysID && !source.fromFeltLoggUser &&
                            client?.skogDataClient?.clientType == ClientType.Skogdata
                        ) {
                            add(
                                ButtonSettingItem(
                                    repository.resolve(CommonResourceKeys.logOut),
                                    "",
                                    MachineFilesSetting(LogOutSkogDataUser(orgNumToSearch, source.orgNum)),
                                )
                            )
                        }
                    }
                )
            )
        }

        val title  = repository.resolve(ResourceKeys.settingsTitle)

        // Besides the title and groups, the section carries its own action: picking a client, with
        // showClientLoggedIn false.
        val machineSetting = MachineFilesSetting(
            PickSkogDataClient(
                showClientLoggedIn = false
            )
        )

        return SettingsSection(title, groups, machineSetting)
    }

    // Adds the harvester calibration entry and one row per control file report that has been written.
    private suspend fun buildSettingItems(
        items: MutableList<SettingsDraft>,
        hideItems: Boolean,
        clientData: ClientData?,
        controlFileName: String
    ) {
        // With hideItems true, nothing is added, not even the calibration entry.
        if (hideItems) return

        // Entries with a null report are dropped here. Both the calibration description and the
        // per-report rows below therefore count only written reports.
        val writtenReports = (clientData?.controlFileReports.orEmpty().filter {
                it.report != null
        })

        // The calibration entry is always added first when the rows are not hidden. Its
        // description is empty when written reports exist; otherwise it shows the no-control-file
        // label. It opens MachineFiles to pick a control file for controlFileName, which
        // addControlFileSettings fills with the org number.
        items.add(
            SettingsEntry(
                item = ActionItem(
                    title = repository.getString(StringResources.harvesterCalibration),
                    description = if (writtenReports.isNotEmpty()) "" else repository.getString(StringResources.noControlFileUploaded),
                    trailingText = TextValue(repository.getString(ResourceKeys.pickControlFile)),
                    kind = ActionKind.Ruler,
                    enabled = writtenReports.isEmpty()
                ),
                action = MachineFilesSetting(
                    route = MachineFiles(MachineFilesArguments.PickControlFile(controlFileName))
                ),
            )
        )

        writtenReports.forEach { item ->
            val report = item.report ?: return@forEach
            val lastReported = repository.getString(StringResources.lastReported)
            val dateString = dateFormatter.format(report.reportedAt)
            // With a device name, the text is built from four parts separated by spaces: the
            // last-reported label, the date, the lowercased on-device label, then the name. With
            // an empty name it is just the label and the date.
            val deviceStr = if (item.deviceName.isNotEmpty())
                "$lastReported $dateString ${repository.getString(ResourceKeys.onDevice).lowercase()} ${item.deviceName}"
            else "$lastReported $dateString"
            // The badge is chosen in this order. A nonzero calibrationValue gives a success badge
            // with resultText. Otherwise a non-empty warningText gives a caution badge with that
            // text. Otherwise the result is an info badge with no text. So a report with
            // calibrationValue 1.2 and a warning still gets the success badge.
            val (badge, text) = when {
                report.calibrationValue != 0.0 ->
                    SeverityMessage(
                        text = repository.getString(ResourceKeys.calibrationApproved),
                        severity = MessageSeverity.Success
                    ) to report.resultText

                report.warningText.isNotEmpty() ->
                    SeverityMessage(
                        text = repository.getString(ResourceKeys.calibrationWarning),
                        severity = MessageSeverity.Caution,
                    ) to report.warningText

                else ->
                    SeverityMessage(
                        text = repository.getString(ResourceKeys.calibrationInfo),
                        severity = MessageSeverity.Info
                    ) to ""
            }

            // Each written report adds one divider row with the ProductionFile doc type, after the
            // calibration entry and in the list's order.
            items.add(
                DividerItem(
                    text = deviceStr,
                    // Descriptions that still hold placeholder text are not shown.
                    description = text.takeIf { !it.contains("TODO ") } ?: "",
                    badge = badge,
                    docType = DocType.ProductionFile
                )
            )
        }
    }

    /**
     * Both progress labels append three literal dots to the translated string, on every call.
     */
    suspend fun loadingLabel(): String = repository.getString(AppStrings.loading) + "..."
    suspend fun progressLabel(): String = repository.getString(ResourceKeys.progress) + "..."
    /**
     * The value is filled into the translated format string through String.format.
     */
    suspend fun formatMessage(value: String): String = repository.getString(ResourceKeys.format).format(value)

    /**
     * Builds the developer section. The no-go zone layer toggle comes first, then one group of
     * developer tools in this order: logs, four design previews, form engine, onboarding,
     * credentials update, alarm test, three crash triggers and the map layer toggle. Most labels
     * are fixed English strings. Only the section title, the form engine label and the map layer
     * label go through the repository.
     */
    suspend fun loadSettings(
        isDevMode: Boolean,
        mapLayerEnabled: Boolean,
        deviceSettings: DeviceSettings,
    ): SettingsSection? {
        // The developer section is only built in dev mode.
        if (!isDevMode) return null
        val developerLabel = repository.getString(ResourceKeys.developerTitle)

        val entries = mutableListOf<SettingsEntry>()
        val zoneLayerLabel = "No-go zone map layer"
        // The switch and the binding both read noGoZonesLayer(), so the binding carries the value
        // the switch shows, under NoGoZonesSource.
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

        // devEntries is collected separately and added to entries as a single nested group after
        // the layer toggle.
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
        // A new DefaultFormEngineTypes is created on every call and wrapped as the navigation
        // target for this row.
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

        // This row shows a DefaultValue instead of a subtitle. Like the alarm and crash rows, it
        // dispatches its intent directly instead of navigating.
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

        // The three crash rows each dispatch their own intent. Only the Native C row leaves out
        // the subtitle argument.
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

        val mapLayerLabel = repository.getString(AppStrings.mapLayer)
        // The map layer toggle takes its state from the mapLayerEnabled parameter, not from
        // deviceSettings. It binds that value under MapLayerSource.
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

        // The grouped developer entries become the last element of entries, after the layer
        // toggle.
        entries +=
            SettingsGroup(
                entries = devEntries,
            )
        return SettingsSection(
            title = developerLabel,
            entries = entries,
        )
    }

    /**
     * Each of these getters looks up one label per call and returns it without formatting or extra
     * text.
     */
    suspend fun getPrimaryLabel(): String = repository.getString(AppStrings.primaryLabel)
    suspend fun getSecondaryLabel(): String = repository.getString(AppStrings.secondaryLabel)
    suspend fun getSectionTitle(): String = repository.getString(AppStrings.mapDeleted)

    suspend fun getSectionSubtitle(): String = repository.getString(AppStrings.mapDeleting)

    suspend fun getActionLabel(): String = repository.getString(AppStrings.actionLabel)

    suspend fun getFooterTitle(): String = repository.getString(ResourceKeys.footerTitle)

    // The control file rows of a client, under the name the client groups add them by.
    private suspend fun addControlFileSettings(items: MutableList<Any>, hide: Boolean, client: ClientData?, orgNum: String) {
        // Forwards to buildSettingItems with the arguments unchanged. Rows added there go straight
        // into the caller's group list.
        @Suppress("UNCHECKED_CAST")
        buildSettingItems(items as MutableList<SettingsDraft>, hide, client, orgNum)
    }
}
