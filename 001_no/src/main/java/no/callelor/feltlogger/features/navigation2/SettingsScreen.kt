package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.destinations.ContactSupport
import no.callelor.feltlogger.features.destinations.DesignColors
import no.callelor.feltlogger.features.destinations.DesignComponents
import no.callelor.feltlogger.features.destinations.DesignFont
import no.callelor.feltlogger.features.destinations.DesignIcons
import no.callelor.feltlogger.features.destinations.FeltLoggLogin
import no.callelor.feltlogger.features.destinations.Logs
import no.callelor.feltlogger.features.destinations.MachineSerialGNSSSetting
import no.callelor.feltlogger.features.settings.settings.AppVersionInfo
import no.callelor.feltlogger.features.settings.settings.SettingsViewModel
import no.callelor.feltlogger.features.settings.settings.intent.MapLayerSource
import no.callelor.feltlogger.features.settings.settings.intent.NoGoZonesSource
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSource
import no.callelor.feltlogger.features.settings.settings.isAutoSyncMapEnabled
import no.callelor.feltlogger.features.settings.settings.isNoGoZonesEnabled
import no.callelor.feltlogger.features.settings.settings.isSharePositionEnabled
import no.callelor.feltlogger.features.settings.settings.model.AppRestartAction
import no.callelor.feltlogger.features.settings.settings.model.ClearClientAction
import no.callelor.feltlogger.features.settings.settings.model.ClientAgreementSetting
import no.callelor.feltlogger.features.settings.settings.model.CrashInSecondsAction
import no.callelor.feltlogger.features.settings.settings.model.CrashTestAction
import no.callelor.feltlogger.features.settings.settings.model.DeleteMapCacheAction
import no.callelor.feltlogger.features.settings.settings.model.DeveloperMode
import no.callelor.feltlogger.features.settings.settings.model.DirectorySetting
import no.callelor.feltlogger.features.settings.settings.model.FullscreenSource
import no.callelor.feltlogger.features.settings.settings.model.LocationRateAction
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.MapRotationLock
import no.callelor.feltlogger.features.settings.settings.model.MapsGraphicsBlending
import no.callelor.feltlogger.features.settings.settings.model.NotifyResetAction
import no.callelor.feltlogger.features.settings.settings.model.PinchZoom
import no.callelor.feltlogger.features.settings.settings.model.PlayAlarmAction
import no.callelor.feltlogger.features.settings.settings.model.RefreshSyncAction
import no.callelor.feltlogger.features.settings.settings.model.ResetRouteAction
import no.callelor.feltlogger.features.settings.settings.model.RunAutoMachine
import no.callelor.feltlogger.features.settings.settings.model.SendMapAction
import no.callelor.feltlogger.features.settings.settings.model.SettingKey
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiState
import no.callelor.feltlogger.features.settings.settings.model.SettingsValueBinding
import no.callelor.feltlogger.features.settings.settings.model.SmoothingLevelAction
import no.callelor.feltlogger.features.settings.settings.model.SourceSetting
import no.callelor.feltlogger.features.settings.settings.model.ThemeAction
import no.callelor.feltlogger.features.settings.settings.model.UploadDatabasesAction
import no.callelor.feltlogger.features.settings.settings.noGoZonesLayer
import no.callelor.feltlogger.features.settings.settings.snapshot
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersDefinition

/**
 * The settings page: the account, the machine, the map and tracking, the organisations, help, the
 * app's data and, in developer mode, the developer tools. Switches and buttons send their action
 * to the view model; the pages the page links to open through the navigate callbacks or, for the
 * app's own destinations, through the navigation channel.
 */
@Composable
fun SettingsScreen(
    navigateBack: () -> Unit,
    navigateToVsysIDLogin: (String?) -> Unit,
    viewModelParameters: ParametersDefinition,
    navigateToLogout: (NavKey) -> Unit,
    navigateToLanguage: (NavKey) -> Unit,
    navigateToFeltBoks: () -> Unit,
    navigateToFilesMenu: () -> Unit,
    navigateToParser: () -> Unit,
    navigateToForestFire: () -> Unit,
    navigateToAdminOverview: (NavKey) -> Unit,
    navigateToUserManual: () -> Unit,
    viewModel: SettingsViewModel = koinViewModel(parameters = viewModelParameters),
) {
    val state by viewModel.state.collectAsState()
    ScreenScaffold("Settings", onNavigateBack = navigateBack) {
        ResourceContent(state) { ui ->
            SettingsContent(
                ui, viewModel::dispatch, navigateToVsysIDLogin, navigateToLogout, navigateToLanguage, navigateToFeltBoks,
                navigateToFilesMenu, navigateToParser, navigateToForestFire, navigateToAdminOverview, navigateToUserManual,
            )
        }
    }
}

@Composable
private fun SettingsContent(
    ui: SettingsUiState,
    dispatch: (SettingsAction) -> Unit,
    navigateToVsysIDLogin: (String?) -> Unit,
    navigateToLogout: (NavKey) -> Unit,
    navigateToLanguage: (NavKey) -> Unit,
    navigateToFeltBoks: () -> Unit,
    navigateToFilesMenu: () -> Unit,
    navigateToParser: () -> Unit,
    navigateToForestFire: () -> Unit,
    navigateToAdminOverview: (NavKey) -> Unit,
    navigateToUserManual: () -> Unit,
) {
    val device = ui.settings?.settingsDto
    val snapshot = device?.snapshot
    var confirmReset by remember { mutableStateOf(false) }

    // A switch sends the state it showed; the controller stores the opposite.
    @Composable
    fun Toggle(title: String, key: SettingKey, checked: Boolean, subtitle: String = "") =
        ActionItemView(
            Modifier.testTag("toggle:" + title),
            ActionItem(title = title, subtitle = subtitle, value = MapValue(checked)),
            onClick = { dispatch(SettingsValueBinding(key, checked)) },
        )

    @Composable
    fun Link(title: String, subtitle: String = "", kind: ActionKind? = null, onClick: () -> Unit) =
        ActionItemView(Modifier.testTag("link:" + title), ActionItem(title = title, subtitle = subtitle, kind = kind), onClick = onClick)

    @Composable
    fun Section(title: String) = Text(title, Modifier.padding(start = 16.dp, top = 24.dp, bottom = 4.dp), style = MaterialTheme.typography.titleMedium)

    @Composable
    fun <T> Choice(title: String, options: List<Pair<String, T>>, selected: T, onSelect: (T) -> Unit) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                options.forEach { (label, value) ->
                    FilterChip(selected = value == selected, onClick = { onSelect(value) }, label = { Text(label) })
                }
            }
        }
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Section("Account")
        val login = ui.loginResult
        if (login is FeltBoksLoginSuccess) {
            Link("Log out of FeltLogg", kind = ActionKind.Person) { navigateToLogout(LogOutFeltLoggUserKey) }
        } else {
            Link("Log in to FeltLogg", kind = ActionKind.Person) { dispatch(MachineFilesSetting(FeltLoggLogin())) }
        }
        Link("Log in with VSYS-ID", kind = ActionKind.Users) { navigateToVsysIDLogin(null) }
        Link("Organisation admin", kind = ActionKind.Users) { navigateToAdminOverview(AdminOverviewKey) }

        Section("Machine")
        Link("FeltBoks", kind = ActionKind.Harvester, onClick = navigateToFeltBoks)
        Link("Production file folder", kind = ActionKind.Folder) { dispatch(DirectorySetting()) }
        Link("Machine files", kind = ActionKind.Folder, onClick = navigateToFilesMenu)
        Link("Production file parser", onClick = navigateToParser)
        Link("Serial GNSS receiver", kind = ActionKind.Position) { dispatch(MachineFilesSetting(MachineSerialGNSSSetting(""))) }
        if (snapshot != null) Toggle("Machine settings from the control file", RunAutoMachine, snapshot.runAutoMachine)

        if (device != null && snapshot != null) {
            Section("Map")
            Toggle("Sync the map by itself", SettingsSource.AUTO_SYNC_MAP, device.isAutoSyncMapEnabled)
            Toggle("Share my position", SettingsSource.SHARE_POSITION, device.isSharePositionEnabled)
            Toggle("No-go zone alarms", SettingsSource.NO_GO_ZONES, device.isNoGoZonesEnabled)
            Toggle("No-go zone alarm sound", SettingsSource.NO_GO_ZONES_SOUND, device.isNoGoZonesSoundEnabled)
            if (device.isNoGoZonesSnoozed) Toggle("No-go zone alarms snoozed", SettingsSource.NO_GO_ZONES_SNOOZE, true)
            Toggle("No-go zones on the map", NoGoZonesSource, device.noGoZonesLayer())
            Toggle("Zoom with two fingers", PinchZoom, snapshot.multitouch)
            Toggle("Lock map rotation", MapRotationLock, snapshot.rotationLocked)
            Toggle("Graphics blending", MapsGraphicsBlending, snapshot.graphicsBlending)
            Toggle("Start in fullscreen", FullscreenSource, snapshot.fullscreen)
            snapshot.lastSync?.let { Text("Last map sync: $it", Modifier.padding(horizontal = 16.dp)) }

            Section("Tracking")
            Choice("Track smoothing", listOf("Off" to 0, "Low" to 1, "Normal" to 2, "High" to 3), device.cycleMode) { dispatch(SmoothingLevelAction(it)) }
            Choice("Location rate", listOf("Normal" to 0, "Low" to 1, "Minimum" to 2), device.trackingMode) { dispatch(LocationRateAction(it)) }

            Section("Appearance")
            Choice("Theme", ThemeMode.entries.map { it.name to it }, device.themeMode()) { dispatch(ThemeAction(it)) }
        }
        Link("Language", kind = ActionKind.Language) { navigateToLanguage(PickLanguageKey) }

        OrganisationSettings(ui.clients, dispatch)

        Section("Help")
        Link("Contact support", kind = ActionKind.Support) { dispatch(MachineFilesSetting(ContactSupport)) }
        Link("User manual", kind = ActionKind.Manual, onClick = navigateToUserManual)
        Link("Forest fire danger", onClick = navigateToForestFire)

        Section("Data")
        Link("Delete the map cache", kind = ActionKind.Delete) { dispatch(DeleteMapCacheAction) }
        Link("Send the map data", kind = ActionKind.Share) { dispatch(SendMapAction) }
        Link("Upload the sync databases to support", kind = ActionKind.Share) { dispatch(UploadDatabasesAction) }
        Link("Check for an app update", kind = ActionKind.Update) { dispatch(RefreshSyncAction) }
        Link("Reset user data", kind = ActionKind.Delete) { confirmReset = true }

        Section("Developer")
        Toggle("Developer mode", DeveloperMode, snapshot?.developerMode ?: false)
        if (snapshot?.developerMode == true) {
            Link("Logs") { dispatch(MachineFilesSetting(Logs)) }
            Link("Design - Colors") { dispatch(MachineFilesSetting(DesignColors)) }
            Link("Design - Components") { dispatch(MachineFilesSetting(DesignComponents)) }
            Link("Design - Fonts") { dispatch(MachineFilesSetting(DesignFont)) }
            Link("Design - Icons") { dispatch(MachineFilesSetting(DesignIcons)) }
            Toggle("Map layer", MapLayerSource, snapshot.mapLayer)
            Link("Test alarm sound", "Plays the no-go-zone alarm for 3 seconds") { dispatch(PlayAlarmAction) }
            Link("Reset the route") { dispatch(ResetRouteAction) }
            Link("Update credentials") { dispatch(ClearClientAction) }
            Link("Kotlin - Crash app") { dispatch(CrashTestAction) }
            Link("Go - Crash app") { dispatch(CrashInSecondsAction) }
        }
        Text(AppVersionInfo.fullVersion, Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall)
    }

    if (confirmReset) {
        // The data is deleted at the next start; the restart ends the app.
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            title = { Text("Reset user data?") },
            text = { Text("All logins, jobs and settings on this machine are deleted, and the app restarts.") },
            confirmButton = {
                TextButton(onClick = {
                    confirmReset = false
                    dispatch(NotifyResetAction)
                    dispatch(AppRestartAction)
                }) { Text("Reset") }
            },
            dismissButton = { TextButton(onClick = { confirmReset = false }) { Text("Cancel") } },
        )
    }
}

/** Each organisation's settings: whether its planner sees this device, and its own switches. */
@Composable
private fun OrganisationSettings(clients: Any?, dispatch: (SettingsAction) -> Unit) {
    val (configs, plannerShare) = (clients as? Triple<*, *, *>)?.let { it.first as? Map<*, *> to it.second as? Map<*, *> } ?: return
    configs ?: return
    if (configs.isEmpty()) return
    Text("Organisations", Modifier.padding(start = 16.dp, top = 24.dp, bottom = 4.dp), style = MaterialTheme.typography.titleMedium)
    configs.forEach { (orgNum, config) ->
        val availability = config as? DataAvailability ?: return@forEach
        val shared = plannerShare?.get(orgNum) == true
        ActionItemView(
            item = ActionItem(title = orgNum.toString(), subtitle = "Share my position with the planner", value = MapValue(shared)),
            onClick = { dispatch(SettingsValueBinding(SourceSetting(orgNum.toString()), shared)) },
        )
        availability.featureSet?.features?.forEach { feature ->
            val enabled = feature.value?.enabled ?: feature.defaultValue?.enabled ?: false
            ActionItemView(
                item = ActionItem(title = feature.title, subtitle = feature.description, value = MapValue(enabled)),
                onClick = { dispatch(SettingsValueBinding(ClientAgreementSetting(orgNum.toString(), feature.key), enabled)) },
            )
        }
    }
}

