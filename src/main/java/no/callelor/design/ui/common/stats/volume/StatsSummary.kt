/*
 * Renders the volume figures of the map area as a titled list of label and value rows. A centred
 * spinner stands in for them while the state is still null.
 */
package no.callelor.design.ui.common.stats.volume

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.common.stats.volume.model.MapUiState

/** The title and every figure of [state]; a progress indicator until there is a state. */
@Composable
fun StatsSummary(modifier: Modifier = Modifier, state: MapUiState?) {
    // A null state means the figures are not there yet. The early return keeps the column from
    // composing at all until a state arrives.
    if (state == null) {
        Box(modifier) { CircularProgressIndicator(Modifier.align(Alignment.Center)) }
        return
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(state.title, style = MaterialTheme.typography.titleMedium)
        // Each pair becomes one row, with the label at the start in a muted colour and the value
        // at the end. An empty list leaves just the title.
        state.values.forEach { (label, value) ->
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(value, style = MaterialTheme.typography.titleSmall)
            }
        }
    }
}
