/*
 * Shows a Material 3 alert dialog with a confirm button and a dismiss button, labelled OK and
 * Cancel unless the caller passes other labels.
 */
package no.callelor.feature.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** Asks the user to confirm [text]: cancelling or dismissing calls [onDismiss], confirming [onConfirm]. */
@Composable
fun ConfirmDialog(text: String, onDismiss: () -> Unit, onConfirm: () -> Unit, confirmLabel: String = stringResource(PageStrings.ok), dismissLabel: String = stringResource(PageStrings.cancel)) {
    // Tapping outside the dialog and pressing the dismiss button both call onDismiss, so the
    // caller cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text) },
        confirmButton = { TextButton(onConfirm) { Text(confirmLabel) } },
        dismissButton = { TextButton(onDismiss) { Text(dismissLabel) } },
    )
}
