/*
 * Shows the forest-fire risk notice that the view model loads. A tap becomes an intent dispatched
 * to the view model: acknowledging sends the org number and order id, and opening a PDF also sends
 * its name. The screen only redraws from the state that comes back. Going back hands the caller
 * the loaded ForestFireData, or NoNotice when none loaded, so the caller always gets a value.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.common.FeatureRecord
import no.callelor.common.model.ContentState
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.forestfire.ForestFireViewModel
import no.callelor.feltlogger.features.job.forestfire.domain.AcknowledgeIntent
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireData
import no.callelor.feltlogger.features.job.forestfire.domain.ShowPdfIntent
import app.resources.PageStrings
import app.resources.Res
import app.resources.forest_fire
import org.jetbrains.compose.resources.stringResource

/** Back from a notice that did not load: nothing is acknowledged. */
private val NoNotice = ForestFireData("", "", FeatureRecord(), emptyList())

/** The forest-fire risk notice in force: acknowledge it, and open the PDFs of acknowledged notices. */
@Composable
fun ForestFireScreen(viewModel: ForestFireViewModel, onBack: (ForestFireData) -> Unit) {
    // The state is collected for both the body and the back action.
    val state by viewModel.state.collectAsState()
    // Null unless the state is a ContentState.
    val data = (state as? ContentState)?.data
    // The back action reads the data as of the last composition.
    ScreenScaffold(stringResource(Res.string.forest_fire), onNavigateBack = { onBack(data ?: NoNotice) }) {
        // The lambda receives the notice to draw; other states are left to JobResourceView.
        JobResourceView(state) { notice ->
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(notice.notice.title, style = MaterialTheme.typography.titleMedium)
                // After the acknowledge intent is dispatched, the text replaces the button only
                // once the view model emits a state with acknowledged set.
                if (notice.acknowledged) {
                    Text(stringResource(PageStrings.acknowledged), Modifier.testTag("acknowledged"))
                } else {
                    Text(stringResource(PageStrings.acknowledgeNotice))
                    // The button is tagged "acknowledge" for tests.
                    ActionButton(Modifier.testTag("acknowledge"), stringResource(PageStrings.acknowledge), onClick = { viewModel.dispatch(AcknowledgeIntent(notice.orgNum, notice.orderId)) })
                }
                // Each PDF name becomes a row, and tapping it dispatches ShowPdfIntent with that
                // name and the notice's org number and order id.
                notice.pdfNames.forEach { name ->
                    ListItem(
                        headlineContent = { Text(name) },
                        modifier = Modifier.clickable { viewModel.dispatch(ShowPdfIntent(name, notice.orgNum, notice.orderId)) },
                    )
                }
            }
        }
    }
}
