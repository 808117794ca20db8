package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import resources.DrawableAccessors
import resources.Drawables

import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.summary.ActionItemFour

/**
 * Draws one of two branches depending on isLoading: a spinner while the job synchronises, else the
 * action icon.
 */
@Composable
internal fun JobLoadingContent(job: ActionItem) {
    // This cast throws ClassCastException if job is any ActionItem other than
    // ActionItemFour.
    if ((job as ActionItemFour).isLoading) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    } else {
        Icon(painterResource(DrawableAccessors.getActionIcon(Drawables.instance)), null)
    }
}
