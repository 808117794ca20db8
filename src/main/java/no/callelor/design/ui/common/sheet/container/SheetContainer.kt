/*
 * Lays out the common frame of a bottom sheet: a centred drag handle, then a title row whose
 * refresh button calls onRefresh, then the caller's content. All three sit in the same column, so
 * the content can use ColumnScope modifiers.
 */
package no.callelor.design.ui.common.sheet.container

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.compose.components.sheet.DragHandle

/** Sheet content with a handle, a title row with a refresh button, and [content]. */
@Composable
fun SheetContainer(title: String, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.fillMaxWidth()) {
        DragHandle(Modifier.align(Alignment.CenterHorizontally))
        // The title's weight(1f) takes all spare width, so the refresh button stays at the end
        // edge however long the title is.
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton(onRefresh) { Text("\u21BB", style = MaterialTheme.typography.titleLarge) }
        }
        content()
    }
}
