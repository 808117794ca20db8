/*
 * Semantics function for the job action button, built by JobDetailsContent; each call passes the
 * receiver and the item's description to A.a.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.ui.s.A
import androidx.compose.ui.s.D
import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.ui.summary.ButtonActionItem

/**
 * Applies the item's description to the button's semantics.
 */
internal class JobSemantics(private val item: ActionItem) : Function1<D, Unit> {
    override fun invoke(receiver: D) {
        A.a(receiver, (item as ButtonActionItem).description)
    }
}
