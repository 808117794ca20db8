/*
 * Stores the given confirm dialog in the shared state, replacing its previous value.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.runtime.MutableState as aR
import no.callelor.feltlogger.features.job.summary.ConfirmDialog

suspend fun PaneSlots(confirmDialog: aR<ConfirmDialog?>, dialog: ConfirmDialog) {
    confirmDialog.value = dialog
}
