/*
 * Renders the map summary sheet: it reads the view model's current state, shows a titled sheet
 * whose refresh action calls the view model, and chooses between the stats summary and a
 * placeholder. The state is null until the view model's feature flow first emits, so the
 * placeholder appears first and stays until data arrives.
 */
package no.callelor.feltlogger.features.map.viewmodel.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.common.sheet.container.SheetContainer
import no.callelor.design.ui.components.util.collectState
import no.callelor.design.ui.common.stats.volume.StatsSummary
import no.callelor.feltlogger.features.map.viewmodel.MapViewModel
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.summary_empty
import resources.summary_title

@Composable
fun MapScreen(viewModel: MapViewModel) {
    val state = viewModel.state.collectState().value

    SheetContainer(
        title = stringResource(Res.string.summary_title),
        onRefresh = { viewModel.refresh() },
    ) {
        // Inside this branch, state is smart-cast to a non-null MapUiState.
        if (state != null) {
            // Padding comes first in the chain, so the 300 dp height applies inside the 16 dp
            // inset.
            StatsSummary(
                modifier = Modifier.padding(16.dp).fillMaxWidth().height(300.dp),
                state = state,
            )
        } else {
            // No data yet: centered placeholder text
            Box(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(Res.string.summary_empty),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
