/*
 * Composables that draw the job menu's model items: entry groups, the report card, the sync card's
 * content, the details row and a button. Each one takes its item and an onClick callback and sends
 * the item's DialogIntent back through it without acting on the intent itself. Enabled states come
 * only from the model.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.feltlogger.features.job.summary.ActionButtonItem
import no.callelor.feltlogger.features.job.summary.ActionItemFour
import no.callelor.feltlogger.features.job.summary.ActionItemThree
import no.callelor.feltlogger.features.job.summary.ActionItems
import no.callelor.feltlogger.features.job.summary.ActionLink
import no.callelor.feltlogger.features.job.summary.ActionSwitch
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.JobInfo

// The job menu's parts the item list draws.

/** A group of the job menu's entries under its heading. */
@Composable
fun JobScreen(item: ActionItems, onClick: (DialogIntent) -> Unit) {
    // There is no top padding, so stacked cards are spaced by each card's bottom padding.
    OutlinedCard(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        item.header?.let { header ->
            Column(Modifier.padding(16.dp)) {
                Text(header.title, style = MaterialTheme.typography.titleMedium)
                header.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
        // A divider comes before every entry except the first one in a group with no header. A
        // header with 2 entries gives 2 dividers; no header with 2 entries gives 1.
        item.items.forEachIndexed { index, entry ->
            if (index > 0 || item.header != null) HorizontalDivider()
            // An entry is clickable only when both the group and the entry are enabled. The test
            // tag is built from the title, so entries with the same title share a tag.
            when (entry) {
                is ActionLink -> Column(
                    Modifier.fillMaxWidth().clickable(item.enabled && entry.enabled) { onClick(entry.intent) }
                        .padding(16.dp).testTag("job_menu_${entry.title}"),
                ) {
                    Text(entry.title, style = MaterialTheme.typography.bodyLarge)
                    entry.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                is ActionSwitch -> Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f lets the title take the remaining width and keeps the switch at
                    // the end of the row.
                    Text(entry.title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    // The new checked value is ignored and the entry's intent is sent instead. The
                    // switch keeps showing the model's value until the model itself changes.
                    Switch(
                        entry.checked,
                        { onClick(entry.intent) },
                        Modifier.testTag("job_menu_${entry.title}"),
                        enabled = item.enabled && entry.enabled,
                    )
                }
            }
        }
    }
}

/** The report of the job's production, and the button that opens it. */
@Composable
fun ExportSummary(onClick: (DialogIntent) -> Unit, item: ActionItemThree) {
    // The whole card is the click target; it has no separate button.
    OutlinedCard(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp).clickable { onClick(item.intent) }) {
        Text(item.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        Text(item.summary, Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp))
    }
}

/** The job's last synchronisation and the button that synchronises it again. */
@Composable
fun ActionCardContent(item: ActionItemFour, onClick: (DialogIntent) -> Unit) {
    // Error and Caution get their own colours. Every other level uses onSurfaceVariant.
    val color = when (item.alert.level) {
        AlertLevel.Error -> MaterialTheme.colorScheme.error
        AlertLevel.Caution -> MaterialTheme.colorScheme.tertiary
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    Text(item.alert.message, Modifier.padding(horizontal = 16.dp), color = color)
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(item.subTitle, Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.bodySmall)
        // The button is disabled while the sync is running, and it sends the item's
        // SynchronizeOrderData as its intent.
        TextButton({ onClick(item.data) }, enabled = !item.isBusyRunning) {
            JobLoadingContent(item)
        }
    }
}

/** The job's details as name and value pairs, side by side. */
@Composable
fun JobItemDetails(modifier: Modifier, details: JobInfo?) {
    // Null details draw nothing at all.
    if (details == null) return
    Row(modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The trade order and the contractor order get equal-weight columns, in that order.
        for (info in listOf(details.tradeOrder, details.contractorOrder)) {
            Column(Modifier.weight(1f)) {
                Text(info.name, style = MaterialTheme.typography.labelSmall)
                Text(info.value, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** A round button with the item's icon, described by the item. */
@Composable
fun JobActionButton(item: ActionButtonItem, onClick: (DialogIntent) -> Unit) {
    // The item's description is drawn as the button's text.
    TextButton({ onClick(item.intent) }, enabled = item.enabled) { Text(item.description) }
}
