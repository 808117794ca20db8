/*
 * Adds one lazy list row per job and picks the composable from each item's runtime type. Only
 * CardItem rows receive the navigate callback.
 */
package no.callelor.feltlogger.features.job.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.designsystem.ui.components.list.item.ListItemRow
import no.callelor.feltlogger.features.job.detail.export.ActionItem
import no.callelor.feltlogger.features.job.detail.export.CardItem
import no.callelor.feltlogger.features.job.export.Info
import no.callelor.feltlogger.features.job.export.JobItem
import no.callelor.feltlogger.features.job.export.NavigationAction
import no.callelor.feltlogger.features.job.detail.export.TextItem

fun LazyListScope.JobListContent(
    jobs: List<JobItem>,
    navigate: (event: NavigationAction?) -> Unit
) {
    // Rows are created by index with no keys, so Compose identifies each row by its position in
    // jobs.
    items(jobs.size) { index ->
        val job = jobs[index]
        when (job) {
            is TextItem -> {
                ListItemRow(job.item)
            }

            is Info -> {
                JobItemInfo(job)
            }

            is ActionItem -> {
                JobItemAction(job)
            }

            is CardItem -> {
                // Only card items are wrapped in a Card, inset 16dp on both horizontal sides.
                Card(modifier = Modifier.padding(horizontal = 16.dp)) {
                    CardItemContent(job, navigate)
                }
            }
        }
    }
}
