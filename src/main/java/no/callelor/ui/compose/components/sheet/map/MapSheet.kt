/*
 * Builds the frame of a sheet shown over the map. A large-shaped tonal surface stacks a centred
 * drag handle, a title row and the caller's content from top to bottom.
 */
package no.callelor.ui.compose.components.sheet.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.compose.components.sheet.DragHandle

/** A sheet over the map: handle, [title] with a close button that calls [onDismiss], [content]. */
@Composable
fun MapSheet(title: String, onDismiss: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(modifier, MaterialTheme.shapes.large, tonalElevation = 2.dp) {
        Column {
            DragHandle(Modifier.align(Alignment.CenterHorizontally))
            // Only the start side gets 16 dp of padding, so the close button sits right at the end
            // edge.
            Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 lets the title take all the width the close button leaves, which pushes
                // the button to the end.
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The close button shows a text glyph rather than an icon and calls onDismiss
                // directly.
                IconButton(onDismiss) { Text("\u2715") }
            }
            content()
        }
    }
}
