/*
 * A single-choice radio list driven wholly by the caller. It never changes selectedIndex itself. A
 * tap only reports the row's index to onSelect, and the radio moves only when the caller passes a
 * new SelectableListState. Rows are identified by index, so duplicate labels are fine.
 */
package no.callelor.design.compose.components.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Options of a single-choice list and the index of the chosen one, if any. */
data class SelectableListState(val items: List<String>, val selectedIndex: Int? = null)

/** A single-choice list; picking an option reports its index to [onSelect]. */
@Composable
fun SelectableList(
    modifier: Modifier = Modifier,
    state: SelectableListState,
    enabled: Boolean = true,
    showDividers: Boolean = false,
    onSelect: (Int) -> Unit,
) {
    Column(modifier) {
        state.items.forEachIndexed { index, label ->
            if (showDividers && index > 0) HorizontalDivider()
            // A null selectedIndex, or one outside the list, selects no row. For example,
            // selectedIndex 5 with three items leaves every radio off.
            val selected = index == state.selectedIndex
            // The whole row is the selectable target, so a tap anywhere on it calls onSelect. When
            // enabled is false, taps are ignored.
            Row(
                Modifier.fillMaxWidth().selectable(selected, enabled) { onSelect(index) }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The null onClick leaves clicks to the row's selectable, so there is a single
                // click target rather than two.
                RadioButton(selected, null, enabled = enabled)
                Text(label, Modifier.padding(start = 8.dp))
            }
        }
    }
}
