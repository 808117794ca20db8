package no.callelor.feltlogger.features.job.ui2

import androidx.compose.b.e.bt
import androidx.compose.d.s
import androidx.compose.material3.cZ
import androidx.compose.material3.eu
import androidx.compose.ui.A_2

import resources.DrawableAccessors
import resources.Drawables

import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.summary.ActionItemFour

/**
 * Draws one of two branches depending on isLoading. Each branch passes its own key to b and ends
 * with h(), so keep the keys distinct and the calls paired.
 */
internal class JobLoadingContent(private val job: ActionItem) : Function2<s, Int, Unit> {
    override fun invoke(composer: s, changed: Int) {
        if (composer.a(changed and 3 != 2, changed and 1)) {
            // This cast throws ClassCastException if job is any ActionItem other than
            // ActionItemFour.
            if ((job as ActionItemFour).isLoading) {
                composer.b(2005840006)
                eu.a(
                    bt.c(A_2.b, androidx.compose.ui.x.g_2.c(20.0F)),
                    0L,
                    androidx.compose.ui.x.g_2.c(2.0F),
                    0L,
                    0,
                    0.0F,
                    composer,
                    390,
                    58
                )
                composer.h()
            } else {
                composer.b(2006113209)
                cZ.a(
                    org.jetbrains.a.a.r.a(
                        DrawableAccessors.getActionIcon(Drawables.instance),
                        composer,
                        0
                    ),
                    null,
                    null,
                    0L,
                    composer,
                    48 or androidx.compose.ui.h.e.b_2.b,
                    12
                )
                composer.h()
            }
        } else {
            composer.m()
        }
    }
}
