/*
 * Draws the settings page's groups and rows in Compose. SettingsGroupView lays a group out as a
 * card and picks a view for each item by its type, with groups nested inside groups. The row views
 * pass a tapped row's action up through the same onAction callback the group was given. A row
 * whose description is empty has no second line.
 */
package no.callelor.feltlogger.features.settings.settings.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.components.widgets.MessageSeverity
import no.callelor.feltlogger.features.settings.settings.items.info.InfoItemView
import no.callelor.feltlogger.features.settings.settings.model.DividerItem
import no.callelor.feltlogger.features.settings.settings.model.InfoItem
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsTextRow

/** The icon of a section's trailing button. */
object SettingsItemsSingletons {
    @Composable
    fun trailingIcon() {
        // Shows a plain plus sign in the title style rather than an image.
        Text("+", style = MaterialTheme.typography.titleLarge)
    }
}

/** A row of text; a tap sends its action, if it has one. */
@Composable
fun SettingsTextRowView(modifier: Modifier = Modifier, item: SettingsTextRow, onAction: (SettingsAction) -> Unit) {
    // Read once so the smart cast to non-null holds inside the click lambda. A row without an
    // action keeps the surface colour and takes no taps.
    val action = item.action
    ListItem(
        headlineContent = { Text(item.title, color = if (action != null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface) },
        modifier = modifier.then(if (action != null) Modifier.clickable { onAction(action) } else Modifier),
        supportingContent = if (item.description.isNotEmpty()) ({ Text(item.description) }) else null,
    )
}

/** A group of rows in a card, under its header; a highlighted group is drawn in the accent colour. */
@Composable
fun SettingsGroupView(modifier: Modifier = Modifier, group: SettingsGroup, onAction: (SettingsAction) -> Unit) {
    // A group with no header draws only its items, in a card with the default colours.
    val header = group.header
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = if (header?.isHighlighted == true) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors(),
    ) {
        Column {
            if (header != null) {
                Column(Modifier.padding(16.dp)) {
                    Text(header.title, style = MaterialTheme.typography.titleMedium)
                    // An empty subtitle is skipped like a missing one. The extra title and
                    // description are drawn whenever they are non-null, even if empty.
                    header.subtitle?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    header.extraTitle?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
                    header.description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
            // Items are matched by type in this order. SettingsTextRow and SettingsGroup extend
            // SettingsEntry, so they must be tested before it, or they would fall to
            // ActionItemRow. Nested groups get 8dp of padding inside the parent card. An item of
            // any other type draws nothing.
            for (item in group.items) {
                when (item) {
                    is SettingsTextRow -> SettingsTextRowView(Modifier, item, onAction)
                    is SettingsGroup -> SettingsGroupView(Modifier.padding(8.dp), item, onAction)
                    is SettingsEntry -> ActionItemRow(Modifier, item, onAction)
                    is InfoItem -> InfoItemView(Modifier, item, onAction)
                    is DividerItem -> DividerItemView(Modifier, item)
                }
            }
        }
    }
}

/** A line of information with its badge, such as a control file report. */
@Composable
fun DividerItemView(modifier: Modifier = Modifier, item: DividerItem) {
    // Read once so the non-null check carries into the trailing lambda. With no badge the row has
    // no trailing content.
    val badge = item.badge
    ListItem(
        headlineContent = { Text(item.text) },
        modifier = modifier,
        supportingContent = if (item.description.isNotEmpty()) ({ Text(item.description) }) else null,
        trailingContent = if (badge != null) ({
            Text(
                badge.text,
                color = when (badge.severity) {
                    MessageSeverity.Success -> MaterialTheme.colorScheme.primary
                    // A caution badge uses the error colour. The when is an expression, so these
                    // branches cover every severity and it needs no else.
                    MessageSeverity.Caution -> MaterialTheme.colorScheme.error
                    MessageSeverity.Info -> MaterialTheme.colorScheme.onSurfaceVariant
                },
            )
        }) else null,
    )
}
