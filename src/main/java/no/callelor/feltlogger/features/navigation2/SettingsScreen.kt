/*
 * Builds the settings page from the view model's state: the generated sections, then fixed links
 * and toggles below them, and the app version at the end. Row actions go through one onAction
 * handler, which turns the manual row into navigation, turns a reset request into a confirmation
 * dialog and passes everything else to the view model. Each section's top position is recorded as
 * it is laid out, so a target index in the state can scroll the page to that section. Confirming
 * the reset dispatches the reset action followed by an app restart.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.ui.components.NavKeyUtils
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.feltlogger.features.destinations.OpenUrl
import no.callelor.feltlogger.features.settings.settings.SettingsViewModel
import no.callelor.feltlogger.features.settings.settings.items.SettingsList
import no.callelor.feltlogger.features.settings.settings.model.AppRestartAction
import no.callelor.feltlogger.features.settings.settings.model.DeveloperMode
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.NotifyResetAction
import no.callelor.feltlogger.features.settings.settings.model.RefreshSyncAction
import no.callelor.feltlogger.features.settings.settings.model.ResetRouteAction
import no.callelor.feltlogger.features.settings.settings.model.RunAutoMachine
import no.callelor.feltlogger.features.settings.settings.model.SendMapAction
import no.callelor.feltlogger.features.settings.settings.model.SettingKey
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiState
import no.callelor.feltlogger.features.settings.settings.model.SettingsValueBinding
import no.callelor.feltlogger.features.settings.settings.snapshot
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import app.resources.Res
import app.resources.forest_fire
import app.resources.PageStrings

/**
 * The settings page: the sections the settings builders make (permissions, help, the
 * organisations, the account, the machine, appearance, the map, the app's data and, in developer
 * mode, the developer tools), each row sending its action to the view model, then the links the
 * builders do not make (the FeltBoks, machine files and parser pages, forest fire, the
 * organisation admin, sending the map data, the update check, developer mode). The user
 * manual row opens the manual page; resetting the user data asks first. Opened for a control file
 * or a FeltBoks, the page scrolls to that section.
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
    // True while the reset confirmation is shown. It is set by onAction and cleared by either
    // dialog button or by dismissal.
    var confirmReset by remember { mutableStateOf(false) }
    val onAction: (SettingsAction) -> Unit = { action ->
        when {
            // A machine-files action carrying an OpenUrl message goes to the manual page instead
            // of the view model.
            action is MachineFilesSetting && action.message is OpenUrl -> navigateToUserManual()
            // A reset request from a row only opens the dialog; the view model gets
            // NotifyResetAction only after the user confirms.
            action == NotifyResetAction -> confirmReset = true
            else -> viewModel.dispatch(action)
        }
    }
    ScreenScaffold(stringResource(PageStrings.settings), onNavigateBack = navigateBack) {
        ResourceContent(state) { ui ->
            SettingsContent(ui, onAction, navigateToFeltBoks, navigateToFilesMenu, navigateToParser, navigateToForestFire, navigateToAdminOverview)
        }
    }
    // Confirming closes the dialog first, then dispatches NotifyResetAction and AppRestartAction
    // in that order.
    if (confirmReset) {
        // The data is deleted at the next start; the reset ends the app.
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            title = { Text(stringResource(PageStrings.resetUserDataTitle)) },
            text = { Text(stringResource(PageStrings.resetUserDataBody)) },
            confirmButton = {
                TextButton(onClick = {
                    confirmReset = false
                    viewModel.dispatch(NotifyResetAction)
                    viewModel.dispatch(AppRestartAction)
                }) { Text(stringResource(PageStrings.reset)) }
            },
            dismissButton = { TextButton(onClick = { confirmReset = false }) { Text(stringResource(PageStrings.cancel)) } },
        )
    }
}

/**
 * Lays out the settings column: each built section, then the fixed rows, with scrolling to a
 * target section.
 */
@Composable
private fun SettingsContent(
    ui: SettingsUiState,
    onAction: (SettingsAction) -> Unit,
    navigateToFeltBoks: () -> Unit,
    navigateToFilesMenu: () -> Unit,
    navigateToParser: () -> Unit,
    navigateToForestFire: () -> Unit,
    navigateToAdminOverview: (NavKey) -> Unit,
) {
    // Null while the settings or their DTO are missing. The control-file toggle is then hidden and
    // developer mode shows as off.
    val snapshot = ui.settings?.settingsDto?.snapshot

    // A switch sends the state it showed; the controller stores the opposite.
    @Composable
    fun Toggle(title: String, key: SettingKey, checked: Boolean) =
        ActionItemView(Modifier.testTag("toggle:$title"), ActionItem(title = title, value = MapValue(checked)), onClick = { onAction(SettingsValueBinding(key, checked)) })

    // A navigation row. Its test tag carries the localized title, so tags vary with the language.
    @Composable
    fun Link(title: String, kind: ActionKind? = null, onClick: () -> Unit) =
        ActionItemView(Modifier.testTag("link:$title"), ActionItem(title = title, kind = kind), onClick = onClick)

    // The page opened for a highlighted organisation or FeltBoks scrolls to its section once.
    val scroll = rememberScrollState()
    // Maps a section's index to its top y in pixels within the scrolling column, updated on every
    // layout pass.
    val sectionTops = remember { mutableStateMapOf<Int, Int>() }
    // Stays null until the target section has been measured, or when the state names no target.
    val targetTop = ui.targetIndex?.let { sectionTops[it] }
    // Keyed on whether a target top is known, so the scroll starts when the measurement first
    // arrives and later layout shifts of the section do not restart it.
    LaunchedEffect(targetTop != null) { targetTop?.let { scroll.animateScrollTo(it) } }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        val width = NavKeyUtils(maxWidth)
        // The recorded tops are measured inside this scrolled column, so they can be used directly
        // as scroll offsets.
        Column(Modifier.fillMaxSize().verticalScroll(scroll).padding(horizontal = 16.dp)) {
            // Sections keep their list index as the key, which is the index that targetIndex
            // refers to.
            ui.sections.forEachIndexed { index, section ->
                SettingsList(Modifier.onGloballyPositioned { sectionTops[index] = it.positionInParent().y.toInt() }, section, width, onAction)
            }

            // The organisation admin opens with a fixed AdminOverviewKey.
            Link(stringResource(PageStrings.organisationAdmin), ActionKind.Users) { navigateToAdminOverview(AdminOverviewKey) }
            Link(stringResource(PageStrings.feltBoks), ActionKind.Harvester, navigateToFeltBoks)
            Link(stringResource(PageStrings.machineFiles), ActionKind.Folder, navigateToFilesMenu)
            Link(stringResource(PageStrings.productionFileParser), onClick = navigateToParser)
            // Shown only when the snapshot exists, with the stored runAutoMachine value.
            if (snapshot != null) Toggle(stringResource(PageStrings.machineSettingsFromControlFile), RunAutoMachine, snapshot.runAutoMachine)
            Link(stringResource(Res.string.forest_fire), onClick = navigateToForestFire)
            // These two rows dispatch actions rather than navigate: sending the map data and
            // checking for updates.
            Link(stringResource(PageStrings.sendMapData), ActionKind.Share) { onAction(SendMapAction) }
            Link(stringResource(PageStrings.checkForUpdate), ActionKind.Update) { onAction(RefreshSyncAction) }
            // Always shown; it reads as off when no snapshot is loaded.
            Toggle(stringResource(PageStrings.developerMode), DeveloperMode, snapshot?.developerMode ?: false)
            // Route reset is offered only while developer mode is on in the snapshot.
            if (snapshot?.developerMode == true) Link(stringResource(PageStrings.resetRoute)) { onAction(ResetRouteAction) }
            // The app version ends the column, in small body text.
            Text(ui.appVersion, Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.bodySmall)
        }
    }
}
