package no.callelor.feltlogger.features.job.items

import androidx.compose.foundation.clickable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.callelor.feltlogger.features.job.items.model.JobRowGroup

/** The colour of a card's secondary text. */
val ColorScheme.secondaryText: Color get() = onSurfaceVariant

/** A group row of a job card; [enabled] lets a tap send it on. */
@Composable
fun JobRowGroupItem(modifier: Modifier, row: JobRowGroup, enabled: Boolean, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(row.title) },
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        supportingContent = if (row.subtitle.isNotEmpty()) ({ Text(row.subtitle) }) else null,
    )
}
