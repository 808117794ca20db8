/*
 * Shows the forwarded-load report sheet and draws its model as a form. SlideSheet gets a draft
 * view model for each sheet key from Koin. While the sheet is in composition, it swaps the map's
 * layers for a polygon layer named after that key. It passes each loaded model to
 * ForwardedLoadReportContent. That content draws the mark-area text, the notices, the
 * pickup-location choice, one CandidateRow per candidate and the submit button, and sends every
 * user choice back to the view model's onAction as a ForwardedLoadAction. Choice is the shared
 * drop-down: it reports only an index, and each caller maps that index to an id from a list
 * aligned with the drop-down's items.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import no.callelor.common.model.map.MapConfig
import no.callelor.feature.map.JobFlowProvider
import org.koin.compose.koinInject
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.ui.components.dropdown.DropDown
import no.callelor.design.ui.components.widgets.status.StatusMessageView
import no.callelor.feltlogger.features.drawing.draft.DraftViewModel
import no.callelor.feltlogger.features.forwardedload.action.Candidate
import no.callelor.feltlogger.features.forwardedload.action.CheckManually
import no.callelor.feltlogger.features.forwardedload.action.DismissDialog
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadAction
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel
import no.callelor.feltlogger.features.forwardedload.action.PickLine
import no.callelor.feltlogger.features.forwardedload.action.PickPickupLocation
import no.callelor.feltlogger.features.forwardedload.action.ReportAnyway
import no.callelor.feltlogger.features.forwardedload.action.Reset
import no.callelor.feltlogger.features.forwardedload.action.Submit
import no.callelor.feltlogger.features.forwardedload.action.ToggleCandidate
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import resources.Strings
import resources.forwardedLoadReport

/** Opens the forwarded-load report: a sheet of its own, whose draft is kept by the key. */
val ShowForwardedLoadKey: SlideSheetKey get() = SlideSheetKey()

/**
 * The forwarded-load report of the area marked on the map ([drawerValue] is the sheet's key):
 * pick the assortments, their lines and the pickup location, then report. [onHidden] closes it.
 */
@Composable
fun SlideSheet(drawerValue: SlideSheetKey, onHidden: () -> Unit, onToggle: () -> Unit) {
    // The view model is keyed by the sheet key's string, so keys with different strings get
    // separate instances; the key itself is also passed as the construction parameter.
    val viewModel = koinViewModel<DraftViewModel>(key = drawerValue.toString()) { parametersOf(drawerValue) }
    // While the sheet shows, the map draws the load's area: a forwarded-load drawing of its own.
    val mapLayers = koinInject<JobFlowProvider>()
    // Keyed on drawerValue: on entering composition, or when the key changes, the map's layers
    // become a copy of DefaultPolygonLayer named after the key. onDispose hands MapConfig back to
    // update, so leaving the sheet, or switching key before the new layer is set, replaces the
    // polygon layer.
    DisposableEffect(drawerValue) {
        mapLayers.update(DefaultPolygonLayer.copy(name = drawerValue.toString()))
        onDispose { mapLayers.update(MapConfig) }
    }
    // Collected as Compose state, so each state the view model emits recomposes the scaffold
    // below.
    val state by viewModel.state.collectAsState()
    ScreenScaffold(title = stringResource(Strings.forwardedLoadReport), onCloseClick = onHidden) {
        // Only the model inside the state reaches ForwardedLoadReportContent; viewModel::onAction
        // is the single path back for all of its actions.
        ResourceContent(state) { model -> ForwardedLoadReportContent(model, viewModel::onAction) }
    }
}

/**
 * Lays the report out top to bottom in one scrolling column, with every control gated by
 * model.editable; the check-manually dialog is declared after the column and appears only while
 * the model asks for it.
 */
@Composable
fun ForwardedLoadReportContent(model: ForwardedLoadReportUiModel, onAction: (ForwardedLoadAction) -> Unit) {
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The mark-area heading and text appear only when the model carries a markArea.
        model.markArea?.let { mark ->
            Text(mark.title, style = MaterialTheme.typography.titleMedium)
            Text(mark.message)
        }
        // Both notices are optional and the cannot-create one comes first; each shows its message,
        // or its title when the message is blank or only whitespace.
        listOfNotNull(model.cannotCreate, model.missingPickupLocation).forEach { StatusMessageView(it.message.ifBlank { it.title }) }
        // The picked index becomes a location id by position, so pickup.locationIds must list ids
        // in the same order as pickup.dropDown.items: picking the third item sends
        // PickPickupLocation(locationIds[2]).
        model.pickupLocation?.let { pickup ->
            Choice(pickup.dropDown, model.editable, "pickup-location") { onAction(PickPickupLocation(pickup.locationIds[it])) }
        }
        // The header and the reset button are hidden when there are no candidates; even when
        // shown, reset is enabled only by model.resetEnabled.
        if (model.itemList.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(model.pickAssortmentHeader, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                TextButton(onClick = { onAction(Reset) }, enabled = model.resetEnabled) { Text(model.resetLabel) }
            }
        }
        model.itemList.forEach { CandidateRow(it, model.editable, onAction) }
        // Submit needs all three conditions: an editable model, no cannot-create notice and at
        // least one selected candidate, so an empty item list keeps it disabled.
        Button(
            onClick = { onAction(Submit) },
            enabled = model.editable && model.cannotCreate == null && model.itemList.any { it.selected },
            modifier = Modifier.fillMaxWidth().testTag("forwarded-load-submit"),
        ) { Text(model.submitText) }
    }
    val dialog = model.checkManuallyDialog
    // Both the flag and the dialog text must be present. Dismissing from outside sends
    // DismissDialog, the positive button sends CheckManually and the negative button sends
    // ReportAnyway.
    if (model.checkManually && dialog != null) {
        AlertDialog(
            onDismissRequest = { onAction(DismissDialog) },
            title = { Text(dialog.title) },
            text = { Text(dialog.message) },
            confirmButton = { TextButton(onClick = { onAction(CheckManually) }) { Text(dialog.positive) } },
            dismissButton = { TextButton(onClick = { onAction(ReportAnyway) }) { Text(dialog.negative) } },
        )
    }
}

/**
 * One candidate: a tappable row with checkbox, title, subtitle and volume, and below it the line
 * choice when the candidate has a line.
 */
@Composable
private fun CandidateRow(candidate: Candidate, editable: Boolean, onAction: (ForwardedLoadAction) -> Unit) {
    // Test tags follow the assortment number, as the toggle and line actions do.
    Column(Modifier.fillMaxWidth().testTag("candidate-${candidate.assortmentNumber}")) {
        Row(
            Modifier.fillMaxWidth().clickable(enabled = editable) { onAction(ToggleCandidate(candidate.assortmentNumber)) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onCheckedChange is null, so the checkbox takes no taps itself; the row's clickable
            // sends the toggle, and both are off when the model is not editable.
            Checkbox(candidate.selected, onCheckedChange = null, enabled = editable)
            Column(Modifier.weight(1f)) {
                Text(candidate.title)
                Text(candidate.subtitle, style = MaterialTheme.typography.bodySmall)
            }
            Text(candidate.volume)
        }
        candidate.line?.let { line ->
            Choice(line.dropDown, editable, "line-${candidate.assortmentNumber}") {
                // As with the pickup location, line.lineIds must be index-aligned with
                // line.dropDown.items; the action carries both the assortment number and the
                // chosen line id.
                onAction(PickLine(candidate.assortmentNumber, line.lineIds[it]))
            }
        }
    }
}

/** A drop-down choice; [onPick] gets the index of the item picked. */
@Composable
private fun Choice(dropDown: DropDown, editable: Boolean, tag: String, onPick: (Int) -> Unit) {
    // Whether the menu is open is local state kept across recompositions; it starts closed each
    // time this Choice enters composition.
    var open by remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { open = true }, enabled = editable, modifier = Modifier.fillMaxWidth().testTag(tag)) {
            // Shows the selected item's label, or the drop-down's action text while nothing is
            // selected.
            Text(dropDown.selected?.label ?: dropDown.action)
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Indices follow dropDown.items exactly, disabled items included, so the callers' id
            // lists stay aligned; a disabled item can't be clicked. A click closes the menu before
            // reporting the index.
            dropDown.items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item.label) },
                    enabled = !item.disabled,
                    onClick = { open = false; onPick(index) },
                )
            }
        }
    }
}
