/*
 * Shows the volume report for a job: for each assortment it sums the volume already at the server
 * and offers a text field for the change, sending every edit to the view model as a delta change.
 * Typed texts live in a per-screen map keyed by assortment number, and they decide both the error
 * marks and whether the report button is enabled. Reporting sends the whole report with the view
 * model's argument, and cancel sends ExportRow.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.volume.VolumeIntentHandler
import no.callelor.feltlogger.plan.ChangeType
import no.callelor.feltlogger.plan.ReportChecks
import no.callelor.feltlogger.plan.volume.ExportRow
import no.callelor.feltlogger.plan.volume.ExportTask
import no.callelor.feltlogger.plan.volume.JobActionCard
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The volume report: each assortment's volume at the server, the change typed for it, and report. */
@Composable
fun ReportVolumeScreen(viewModel: VolumeIntentHandler, navigateToEditFeature: () -> Unit, onNavigateUp: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // Holds only what the user has typed, keyed by assortment number. It is kept with remember, so
    // it lasts while the screen stays composed and does not outlive it.
    val typed = remember { mutableStateMapOf<String, String>() }
    ScreenScaffold(stringResource(PageStrings.reportVolume), onNavigateBack = onNavigateUp) {
        JobResourceView(state) { report ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                report.match.SummaryMessage.takeIf { it.isNotEmpty() }?.let { Text(it) }
                report.volumes.forEach { volume ->
                    val id = ReportChecks.volumeIdOf(volume)
                    // Sums every server entry whose volume id matches this row. For example,
                    // entries of 10.0 and 2.5 show as 12.5 m³, and no match shows 0.0.
                    val atServer = report.match.BeforeAtServer.filter { ReportChecks.volumeIdOf(it) == id }.sumOf { it.volume }
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("${volume.assName}: %.1f m³".format(atServer), Modifier.weight(1f))
                        // Until the row is typed in, the field shows the report's own volume, or
                        // nothing when that is 0.0. The error mark reads only the typed text, so a
                        // prefilled value is never marked.
                        OutlinedTextField(
                            typed[volume.assNum] ?: if (volume.volume != 0.0) volume.volume.toString() else "",
                            { text ->
                                typed[volume.assNum] = text
                                // Every keystroke is sent as a delta, including text that isVolume
                                // rejects, such as a half-typed number.
                                viewModel.onIntent(ExportTask(id, text, ChangeType.Delta))
                            },
                            Modifier.weight(1f).testTag("delta:" + volume.assNum),
                            label = { Text(stringResource(PageStrings.changeM3)) },
                            isError = !isVolume(typed[volume.assNum].orEmpty()),
                            singleLine = true,
                        )
                    }
                }
                // Enabled while every typed text passes isVolume, for example "1,5" or "−2". Rows
                // never touched are not checked, so with nothing typed the button is enabled.
                ActionButton(Modifier.testTag("report"), stringResource(PageStrings.report), onClick = { viewModel.onIntent(JobActionCard(report, viewModel.argument)) }, enabled = typed.values.all(::isVolume))
                OutlinedButton(onClick = { viewModel.onIntent(ExportRow) }) { Text(stringResource(PageStrings.cancel)) }
            }
        }
    }
}

/** Whether [text] is a change the report takes, as VolumeRepository.addChange reads it: blank, a lone "-" or a number ("," or "."). */
private fun isVolume(text: String) = text.isBlank() || text == "-" || text.replace(",", ".").replace("\u2212", "-").toDoubleOrNull() != null
