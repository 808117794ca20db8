package no.callelor.feltlogger.features.job.ui

import androidx.compose.b.f.a.r
import androidx.compose.runtime.Composable
import no.callelor.feltlogger.features.job.list.model.JobHeaderItem
import no.callelor.feltlogger.features.job.list.model.JobItem
import no.callelor.feltlogger.features.job.list.model.JobRowItem

/**
 * Converts list item to UI by pattern matching the sealed class.
 */
internal fun jobListItemContent(
    items: List<JobItem>,
    onItemClick: (JobItem) -> Unit
): @Composable r.(Int) -> Unit = { idx ->
    val item = items[idx]
    when (item) {
        is JobHeaderItem -> JobItemComposables.header(onItemClick, item)
        is JobRowItem -> JobItemComposables.row(onItemClick, item)
    }
}
