package no.callelor.common.ui.compose.widgets.job.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The summary of a job: a title and the figures under it; [secondaryActionLabel] names its second action. */
data class JobSummary(val title: String, val lines: List<String> = emptyList(), val secondaryActionLabel: String? = null)

/**
 * A job's summary row: a tap runs [onClick] when [enabled]; [trailing] draws beside it, and a
 * second action shows as a button when the summary names one.
 */
@Composable
fun UtPunktJobSummaryItem(
    modifier: Modifier,
    summary: JobSummary,
    enabled: Boolean,
    trailing: (@Composable () -> Unit)?,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    ListItem(
        headlineContent = { Text(summary.title) },
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        supportingContent = if (summary.lines.isNotEmpty()) ({ Column { summary.lines.forEach { Text(it) } } }) else null,
        trailingContent = {
            Column {
                trailing?.invoke()
                summary.secondaryActionLabel?.let { TextButton(onClick = onSecondaryClick) { Text(it) } }
            }
        },
    )
}
