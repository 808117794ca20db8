package no.callelor.feltlogger.features.job.ui2

import androidx.compose.d.aR
import no.callelor.feltlogger.features.job.summary.ConfirmDialog

/**
 * Must be called from a coroutine; dialog is passed unchanged to confirmDialog.
 */
suspend fun PaneSlots(confirmDialog: aR<ConfirmDialog>, dialog: ConfirmDialog) {
    confirmDialog.a(dialog)
}
