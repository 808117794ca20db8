package no.callelor.design.ui.components.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Chip labels and the indexes of the selected chips. */
data class ChipGroupState(val labels: List<String>, val selected: Set<Int> = emptySet())

/** Wrapping row of filter chips; a click on a chip reports its index to [onSelect]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    state: ChipGroupState,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    onSelect: (Int) -> Unit,
) {
    FlowRow(modifier, Arrangement.spacedBy(8.dp), maxLines = if (singleLine) 1 else Int.MAX_VALUE) {
        state.labels.forEachIndexed { index, label ->
            FilterChip(index in state.selected, { onSelect(index) }, { Text(label) }, enabled = enabled)
        }
    }
}
