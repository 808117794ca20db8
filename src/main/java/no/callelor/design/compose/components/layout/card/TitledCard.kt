/*
 * An outlined card with its title in titleMedium text above the caller's content. The border is
 * 2dp in the primary colour when highlighted, otherwise 1dp in outlineVariant.
 */
package no.callelor.design.compose.components.layout.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A card headed by [title]; a [highlighted] card gets a primary-coloured border. */
@Composable
fun TitledCard(modifier: Modifier = Modifier, title: String, highlighted: Boolean = false, content: @Composable ColumnScope.() -> Unit) {
    val border = if (highlighted) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    OutlinedCard(modifier, border = border) {
        // Only the title gets padding here; content is placed edge to edge, so callers set their
        // own insets.
        Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // Content runs in the card's ColumnScope, so it stacks below the title.
        content()
    }
}
