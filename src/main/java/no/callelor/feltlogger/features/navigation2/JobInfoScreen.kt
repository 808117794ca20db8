/*
 * Draws the job info page from JobInfoViewModel's state as one lazy list. The title and the
 * optional subtitle are read by casting the state to ContentState. Each row of page.menu is drawn
 * according to its type: info cards, section headings, tappable tasks or description text. Only
 * task taps send anything back, as task.action to viewModel.onAction. Card draws one label/value
 * pair.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.export.DescriptionRow
import no.callelor.feltlogger.features.job.export.FeatureBRoute
import no.callelor.feltlogger.features.job.export.FeatureCRoute
import no.callelor.feltlogger.features.job.export.Info
import no.callelor.feltlogger.features.job.export.JobActionCard
import no.callelor.feltlogger.features.job.jobinfo.JobInfoViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The current job's info: its details, its shortcuts and the export of the job. */
@Composable
fun JobInfoScreen(viewModel: JobInfoViewModel, navigateBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // The cast gives null for any state that isn't a ContentState, and then the fixed page string
    // is the title.
    val title = (state as? ContentState)?.screenTitle ?: stringResource(PageStrings.jobInfo)
    ScreenScaffold(title, onNavigateBack = navigateBack) {
        ResourceContent(state) { page ->
            LazyColumn(Modifier.fillMaxSize()) {
                (state as? ContentState)?.screenSubTitle?.takeIf { it.isNotEmpty() }?.let { subtitle ->
                    item { Text(subtitle, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium) }
                }
                // Rows are read by index from page.menu, and the when picks each row's layout by
                // its type.
                items(page.menu.size) { index ->
                    when (val row = page.menu[index]) {
                        is Info -> Column(Modifier.padding(16.dp)) {
                            // Only the non-null card fields are shown, always in this order: trade
                            // order, ownership, contractor order, service type, contractor
                            // company, team.
                            listOfNotNull(row.tradeOrder, row.ownership, row.contractorOrder, row.serviceType, row.contractorCompany, row.team).forEach { Card(it) }
                        }
                        is FeatureCRoute -> Text(row.title, Modifier.padding(start = 16.dp, top = 16.dp), style = MaterialTheme.typography.titleSmall)
                        is FeatureBRoute -> Column {
                            // clickable comes before padding, so the whole padded row takes the
                            // tap; the test tag uses the task's icon title.
                            row.tasks.forEach { task ->
                                Text(
                                    task.icon.title,
                                    Modifier.fillMaxWidth().clickable { viewModel.onAction(task.action) }.padding(16.dp).testTag("job_info_${task.icon.title}"),
                                )
                                // A divider follows every task, the last one included.
                                HorizontalDivider()
                            }
                        }
                        is DescriptionRow -> Text(row.description, Modifier.padding(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * Shows a card's label in small type above its value.
 */
@Composable
private fun Card(card: JobActionCard) {
    Column(Modifier.padding(vertical = 4.dp)) {
        Text(card.label, style = MaterialTheme.typography.labelSmall)
        Text(card.value, style = MaterialTheme.typography.bodyMedium)
    }
}
