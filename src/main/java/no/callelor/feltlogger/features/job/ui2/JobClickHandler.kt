/*
 * Holds an action item and the onAction callback as a no-argument function, which
 * JobDetailsContent passes on as the button's click handler.
 */
package no.callelor.feltlogger.features.job.ui2

import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.ui.summary.ButtonActionItem
import no.callelor.feltlogger.features.job.summary.DialogIntent

/**
 * Passes the clicked item's intent on to [onAction].
 */
internal class JobClickHandler(
    private val onAction: (DialogIntent) -> Unit,
    private val item: ActionItem
) : Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException unless item is a ButtonActionItem.
        onAction.invoke((item as ButtonActionItem).intent)
    }
}
