/*
 * Draws the content of a one-button message dialog as a raised surface. Placing it in a window or
 * overlay, and closing it, are left to the caller through onConfirm.
 */
package no.callelor.designsystem.compose.ui.dialog.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.MessageDialogModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A dialog card with the model's title and message and one button that calls [onConfirm]. */
@Composable
fun MessageDialog(model: MessageDialogModel, modifier: Modifier = Modifier, onConfirm: () -> Unit) {
    // widthIn bounds the card between 280 and 480 dp before the outer 24 dp padding. The visible
    // surface is therefore 232 to 432 dp wide.
    Surface(modifier.widthIn(280.dp, 480.dp).padding(24.dp), MaterialTheme.shapes.extraLarge, tonalElevation = 6.dp) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(model.title, style = MaterialTheme.typography.headlineSmall)
            Text(model.message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The button label comes from the shared string resources rather than a literal.
            TextButton(onConfirm, Modifier.align(Alignment.End)) { Text(stringResource(PageStrings.ok)) }
        }
    }
}
