/*
 * Renders one job entry as a card, with an optional header (icon, title, description) followed by
 * one summary element per row. Each row is drawn according to its type, and every tap, file pick
 * or group action reaches the caller through the single onSelect callback as a JobSelection.
 * Disabled items are faded, not hidden, so they show the same content.
 */
package no.callelor.feltlogger.features.job.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import no.callelor.common.ui.compose.widgets.job.summary.UtPunktJobSummaryItem
import no.callelor.feltlogger.features.job.items.model.JobEvent
import no.callelor.feltlogger.features.job.items.model.JobItemState
import no.callelor.feltlogger.features.job.items.model.JobRowGroup
import no.callelor.feltlogger.features.job.items.model.JobRowWithActions
import no.callelor.feltlogger.features.job.items.model.JobSelection
import no.callelor.feltlogger.features.navigation.routes.ReportVolumeRoute
import no.callelor.feltlogger.reporting.volume.picker.VolumeFilePicker

@Composable
fun JobListItem(
        item: JobItemState,
        onSelect: (JobSelection) -> Unit
) {
    // Disabled items are drawn half transparent
    val contentAlpha = if (item.enabled) 1f else 0.5f
    // Alpha here fades the whole card. The header Row applies it again, and nested alphas
    // multiply, so a disabled header ends at 0.25 (0.5 × 0.5) while rows stay at 0.5.
    Card(
            modifier = Modifier
                    .alpha(contentAlpha)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
    ) {
        // Read into a local so the null check smart-casts it to non-null inside the block.
        val info = item.info
        if (info != null) {
            Row(
                    modifier = Modifier
                            .alpha(contentAlpha)
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // The 38dp circular backdrop centers the 20dp icon, leaving (38 − 20) / 2 = 9dp on
                // each side.
                Box(
                        modifier = Modifier
                                .padding(end = 16.dp)
                                .size(38.dp)
                                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
                        contentAlignment = Alignment.Center
                ) {
                    // The title also serves as the icon's content description for accessibility.
                    Icon(
                            painterResource(info.type.icon),
                            info.title,
                            Modifier.size(20.dp)
                    )
                }
                Column {
                    Text(
                            text = info.title,
                            style = MaterialTheme.typography.titleMedium
                    )
                    // Copied to a local for the same smart-cast reason; a null description leaves
                    // just the title.
                    val desc = info.description
                    if (desc != null) {
                        Text(
                                text = desc,
                                color = MaterialTheme.colorScheme.secondaryText,
                                style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // Rows are drawn in list order below the header. An empty list with a null info leaves an
        // empty card.
        for (row in item.rows) {
            // The when is a statement with no else, so a row of any other type draws nothing.
            when (row) {
                is JobRowWithActions -> {
                    val source = row.volumeSource
                    // The fourth argument is an optional composable slot. It is only supplied when
                    // the row has a volume source.
                    UtPunktJobSummaryItem(
                            Modifier,
                            row.summary,
                            true,
                            if (source != null) {
                                {
                                    // The picked file itself is discarded. Picking only triggers
                                    // navigation to ReportVolumeRoute, built from source.argument
                                    // and wrapped in a JobEvent.
                                    VolumeFilePicker(Modifier, source) { _ ->
                                        onSelect(JobEvent(ReportVolumeRoute(source.argument)))
                                    }
                                }
                            } else null,
                            {
                                // With no primary action, the tap does nothing.
                                if (row.primaryAction != null) {
                                    onSelect(row.primaryAction)
                                }
                            },
                            {
                                val action = row.secondaryAction
                                if (action != null) {
                                    onSelect(action)
                                }
                            }
                    )
                }
                is JobRowGroup -> {
                    // The group's action is forwarded unconditionally, with no null check.
                    JobRowGroupItem(Modifier, row, true) {
                        onSelect(row.action)
                    }
                }
            }
        }
    }
}
