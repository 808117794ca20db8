/*
 * Provides a card that its caller expands or collapses. The card keeps no state of its own: the
 * title row only reports the opposite of expanded, and the caller must pass the new value back in
 * before anything changes on screen.
 */
package no.callelor.design.ui.components.card.expandable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A card whose title row toggles it: it reports the wanted state to [onExpandedChange]. */
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    title: String,
    onExpandedChange: (Boolean) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(modifier) {
        // Only the title row is clickable, so taps inside the expanded content never collapse the
        // card.
        Row(
            Modifier.fillMaxWidth().clickable { onExpandedChange(!expanded) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            Text(if (expanded) "\u25B4" else "\u25BE")
        }
        // While collapsed, the content is not composed at all, so any state it remembers is lost
        // on each collapse.
        if (expanded) Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp), content = content)
    }
}
