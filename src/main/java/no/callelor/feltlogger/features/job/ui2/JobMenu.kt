/*
 * Shows a confirmation AlertDialog driven by a MutableState that holds the pending ConfirmDialog,
 * and a null value hides it. OK sends the dialog's own intent and then closes. Cancel and an
 * outside dismissal only close. Every close path clears the state and then sends DialogClose. The
 * body shows the dialog's title text and, for a ConfirmDeleteJob, one coloured status row for each
 * entry.
 */
package no.callelor.feltlogger.features.job.ui2

import StatusColors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.resources.PageStrings

import designresources.DrawableAccessors
import designresources.Drawables

import no.callelor.design.compose.components.TrackScreen
import no.callelor.design.compose.components.screenTag
import no.callelor.feltlogger.features.job.summary.ConfirmDeleteJob
import no.callelor.feltlogger.features.job.summary.ConfirmDialog
import no.callelor.feltlogger.features.job.summary.DialogClose
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.Status

@Composable
fun ConfirmJobDialog(
    dialogState: MutableState<ConfirmDialog?>,
    onIntent: Function1<DialogIntent, Unit>,
) {
    // Reading the state here makes the dialog recompose when it changes. The button lambdas use
    // this local copy, so they act on the dialog that was shown.
    val dialog: ConfirmDialog? = dialogState.value
    if (dialog != null) {
        TrackScreen("JobMenuConfirmJobDialog")
        // A back press or a tap outside the dialog takes the same path as Cancel.
        AlertDialog(
            onDismissRequest = { dismissAndNotify(dialogState, onIntent) },
            confirmButton = {
                TextButton({ confirmSelection(onIntent, dialog, dialogState) }) { Text(stringResource(PageStrings.ok)) }
            },
            modifier = Modifier.screenTag("JobMenuConfirmJobDialog"),
            dismissButton = {
                TextButton({ dismissDialog(dialogState, onIntent) }) { Text(stringResource(PageStrings.cancel)) }
            },
            text = { JobMenuDetails(dialog) },
            tonalElevation = 0.dp,
        )
    }
}

/**
 * Clearing the state hides the dialog on the next composition. All three close paths end here, so
 * each close sends exactly one DialogClose.
 */
private fun dismissAndNotify(dialogState: MutableState<ConfirmDialog?>, onIntent: Function1<DialogIntent, Unit>) {
    dialogState.value = null
    onIntent(DialogClose)
}

@Composable
private fun JobDetailRow(status: Status) {
    // The 16dp top padding here and the row's 16dp bottom padding separate one status block from
    // the next.
    Text(
        status.type,
        Modifier.padding(top = 16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.bodyMedium,
    )
    Row(Modifier.padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon and the message share this color: the success color when status.good, otherwise
        // the error color.
        val color = if (status.isGood) StatusColors.getSuccess(MaterialTheme.colorScheme) else MaterialTheme.colorScheme.error
        // The icon is drawn at 14dp in the shared colour with no content description. The success
        // icon is used when isGood is true and the failure icon otherwise.
        Icon(
            painterResource(if (status.isGood) DrawableAccessors.getSuccessIcon(Drawables.instance) else DrawableAccessors.getFailureIcon(Drawables.instance)),
            null,
            Modifier.size(14.dp),
            color,
        )
        Text(
            status.statusMessage,
            Modifier.padding(start = 2.dp),
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * This Cancel path has the same effect as an outside dismissal.
 */
private fun dismissDialog(dialogState: MutableState<ConfirmDialog?>, onIntent: Function1<DialogIntent, Unit>) {
    dismissAndNotify(dialogState, onIntent)
}

private fun confirmSelection(
    onIntent: Function1<DialogIntent, Unit>,
    dialog: ConfirmDialog,
    dialogState: MutableState<ConfirmDialog?>
) {
    // The chosen intent goes out before DialogClose. For a ConfirmDeleteJob, for example, the
    // receiver gets the delete intent first and then the close.
    onIntent(dialog.intent)
    dismissAndNotify(dialogState, onIntent)
}

/**
 * The message comes first, then one row per job status when the dialog is a
 * ConfirmDeleteJob.
 */
@Composable
private fun JobMenuDetails(dialog: ConfirmDialog) {
    Column {
        // The title is drawn as body text, not in AlertDialog's title slot.
        val message = dialog.title
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        if (dialog is ConfirmDeleteJob) {
            // An empty list shows only the message.
            for (item in dialog.jobStatus) {
                JobDetailRow(item)
            }
        }
    }
}
