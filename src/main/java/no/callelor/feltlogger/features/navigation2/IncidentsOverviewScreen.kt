/*
 * Lists the current job's incidents from IncidentViewModel's uiState and sends taps back to it.
 * The title comes from the state, with a fixed string when it is empty, and JobResourceView shows
 * the list once data is present. The add button and each incident row send the intents they carry
 * to viewModel.action, so what they open is decided there.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.incident.IncidentViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The current job's incidents; an incident opens in the map, the add button starts a new one there. */
@Composable
fun IncidentsOverviewScreen(navigateBack: () -> Unit, navigateToFeature: (NavKey) -> Unit, viewModel: IncidentViewModel) {
    val state by viewModel.uiState.collectAsState()
    ScreenScaffold(state.title.ifEmpty { stringResource(PageStrings.incidents) }, onNavigateBack = navigateBack) {
        JobResourceView(state) { incidents ->
            Column(Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The add button has no logic of its own: it sends whatever intent buttonAdd
                // holds.
                ActionButton(Modifier.testTag("addIncident"), incidents.buttonAdd.title, onClick = { viewModel.action(incidents.buttonAdd.intent) })
                LazyColumn(Modifier.fillMaxSize()) {
                    // Each incident row shows its severity as the overline, in the error colour
                    // when severity.isHigh, and its title as the headline. The supporting line is
                    // built from category, type and description: fields with an empty value are
                    // left out and the rest are joined with ", " as name: value. For example, an
                    // empty type gives "Category: Fallen tree, Description: Blocks road". The test
                    // tag is "incident:" plus the title.
                    items(incidents.incidentList) { incident ->
                        ListItem(
                            headlineContent = { Text(incident.title) },
                            overlineContent = {
                                Text(incident.severity.title, color = if (incident.severity.isHigh) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
                            },
                            supportingContent = { Text(listOf(incident.category, incident.type, incident.description).filter { it.value.isNotEmpty() }.joinToString { "${it.name}: ${it.value}" }) },
                            modifier = Modifier.testTag("incident:" + incident.title).clickable { viewModel.action(incident.intent) },
                        )
                    }
                }
            }
        }
    }
}
