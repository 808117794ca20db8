/*
 * Renders a job's volume overview from the view model's state: a title taken from the state, then
 * notices, alerts, a read-only table, legends, link rows and the report button with its options.
 * Every click becomes a VolumeOverviewAction dispatched to the view model, so navigation and
 * reporting are handled there, not in these composables. The back action of the forwarded screen
 * dispatches Finish, while the produced screen calls its onNavigateBack lambda.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.table.DataTable
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.design.ui.components.widgets.status.StatusMessageView
import no.callelor.designsystem.ui.components.list.item.ListItemRow
import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.feltlogger.features.status.Finish
import no.callelor.feltlogger.features.status.Link
import no.callelor.feltlogger.features.status.VolumeOverviewAction
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.feltlogger.features.volume.overview.VolumeOverviewViewModel
import no.callelor.feltlogger.viewmodels.VolumeType

/** The forwarded volume of the current job: table, status, history and the ways to report. */
@Composable
fun ForwardedLoadOverviewScreen(viewModel: VolumeOverviewViewModel) {
    VolumeOverview(viewModel) { viewModel.dispatch(Finish) }
}

/**
 * The produced volume of the current job. Its links (history, key figures, report) open through
 * the view model; [onNavigateBack] closes it.
 */
@Composable
fun volumeOverviewScreen(
    viewModel: VolumeOverviewViewModel,
    volumeType: VolumeType,
    onNavigateToHistoricVolume: (String?) -> Unit,
    onNavigateToVolumeHistory: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    VolumeOverview(viewModel, onNavigateBack)
}

@Composable
private fun VolumeOverview(viewModel: VolumeOverviewViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // The overview's title is the label of its volume type, carried as the state's facet.
    val title = (state as? ContentState)?.facet ?: (state as? DefaultSignState)?.facet ?: state.title
    ScreenScaffold(title = title, onNavigateBack = onBack) {
        ResourceContent(state) { model -> VolumeOverviewContent(model, viewModel::dispatch) }
    }
}

@Composable
private fun VolumeOverviewContent(model: VolumeOverviewUiModel, onAction: (VolumeOverviewAction) -> Unit) {
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        model.notice?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        // listOfNotNull drops the alerts the model lacks and keeps the rest in this fixed order:
        // reporting closed, no stems, overlap, submission status.
        listOfNotNull(model.reportingClosedAlert, model.noStemsAlert, model.overlapAlert, model.submissionStatus)
            .forEach { Alert(it) }
        DataTable(model.table, Modifier.testTag("volume-table"), readOnly = true)
        model.volumeLegends.forEach { legend ->
            ListItemRow(JobTypeIcon(legend.text, icon = legend.icon))
        }
        LinkRow(model.history, onAction)
        LinkRow(model.keyFigures, onAction)
        // The button is enabled only when the report is enabled and has an intent, and a click
        // with a null intent dispatches nothing. The options below are still listed while the
        // button is disabled.
        model.reportAction?.let { report ->
            Button(
                onClick = { report.mapIntent?.let(onAction) },
                enabled = report.enabled && report.mapIntent != null,
                modifier = Modifier.fillMaxWidth().testTag("report-action"),
            ) { Text(report.title) }
            report.options.forEach { LinkRow(it, onAction) }
        }
        // The heading appears only when there is at least one alternative under it.
        if (model.alternatives.isNotEmpty()) {
            Text(model.alternativesTitle, style = MaterialTheme.typography.titleSmall)
            model.alternatives.forEach { LinkRow(it, onAction) }
        }
    }
}

/**
 * Each row dispatches its own link's intent when clicked.
 */
@Composable
private fun LinkRow(link: Link, onAction: (VolumeOverviewAction) -> Unit) =
    ListItemRow(link.item, onClick = { onAction(link.intent) })

/**
 * Blank parts are dropped before joining. A title "Closed" with a blank message gives just
 * "Closed", and when both are present they go on two lines.
 */
@Composable
private fun Alert(alert: AlertUi) =
    StatusMessageView(listOf(alert.title, alert.message).filter { it.isNotBlank() }.joinToString("\n"))
