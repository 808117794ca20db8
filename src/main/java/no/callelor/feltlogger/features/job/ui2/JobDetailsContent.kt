/*
 * Composable body of one job action button, run with a composer and change flags. It builds a
 * modifier chain and attaches a JobSemantics for the item. It then passes a JobClickHandler, the
 * item's enabled flag and a JobActionIcon content lambda to cX.a. Both function objects are reused
 * across runs while the values they are checked against stay the same.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.b.R
import androidx.compose.b.e.bt
import androidx.compose.material3.cT
import androidx.compose.material3.cX
import androidx.compose.material3.dm
import androidx.compose.ui.A_2
import androidx.compose.ui.h.aA
import androidx.compose.ui.s.D
import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.ui.summary.ButtonActionItem
import no.callelor.feltlogger.features.job.summary.DialogIntent

/**
 * Round, bordered button for [item] that passes the item's intent to [onAction] when clicked.
 */
internal class JobDetailsContent(
    private val item: ActionItem,
    private val onAction: (DialogIntent) -> Unit
) : Function2<androidx.compose.d.s, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.d.s, changed: Int) {
        // When the low two bits of changed are 2, the first argument is false; 0, 1 and 3 make it
        // true, and bit 0 is passed on separately.
        if (composer.a((changed and 3) != 2, changed and 1)) {
            val sized = bt.c(A_2.b, androidx.compose.ui.x.g_2.c(48.0f))
            val filled = androidx.compose.b.p.a(sized, dm.a(composer, 6).p(), androidx.compose.b.k.h_2.a() as aA)
            val bordered = R.a(
                filled,
                androidx.compose.ui.x.g_2.c(1.0f),
                dm.a(composer, 6).B(),
                androidx.compose.b.k.h_2.a() as aA
            )
            val itemChanged = composer.c(item)
            val cachedSemantics = composer.s()
            val semantics: Function1<D, Unit>
            // A new JobSemantics is made only when itemChanged is true or the value read back is
            // androidx.compose.d.t.a(); otherwise the earlier object, which captured the same
            // item, is reused.
            if (!itemChanged && cachedSemantics !== androidx.compose.d.t.a()) {
                semantics = cachedSemantics as Function1<D, Unit>
            } else {
                val created = JobSemantics(item)
                composer.a(created)
                semantics = created
            }
            val withSemantics = androidx.compose.ui.s.t.a(bordered, false, semantics, 1)
            // This cast, like the ones in JobSemantics and JobClickHandler, throws
            // ClassCastException for any other kind of ActionItem.
            val enabled = (item as ButtonActionItem).enabled
            // Uses or, not ||, so both checks are evaluated on every pass, even when the first is
            // already true.
            val clickChanged = composer.b(onAction) or composer.c(item)
            val cachedClick = composer.s()
            val onClick: Function0<Unit>
            if (!clickChanged && cachedClick !== androidx.compose.d.t.a()) {
                onClick = cachedClick as Function0<Unit>
            } else {
                val created = JobClickHandler(onAction, item)
                // Typed as Any so it is stored as a remembered value rather than used as a node factory
                composer.a(created as Any)
                onClick = created
            }
            cX.a(
                onClick, withSemantics, enabled, null as cT?, null as androidx.compose.b.c.t?, null as aA?,
                androidx.compose.d.d.j_2.a(-281784945, true, JobActionIcon(item), composer, 54),
                composer, 1572864, 56
            )
        } else {
            composer.m()
        }
    }
}
