/*
 * Renders one settings section as a full-width column, with a header followed by each item sent to
 * a view chosen by its runtime type. Every view except the divider receives the same onAction
 * callback, so item clicks reach the caller as SettingsAction values. Pair items pick between a
 * side-by-side row and stacked entries based on navKeys.width. ActionItemRow turns an entry's
 * optional primary and secondary actions into nullable click handlers.
 */
package no.callelor.feltlogger.features.settings.settings.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.components.NavKeyUtils
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.feltlogger.features.settings.settings.items.info.InfoItemView
import no.callelor.feltlogger.features.settings.settings.model.DividerItem
import no.callelor.feltlogger.features.settings.settings.model.InfoItem
import no.callelor.feltlogger.features.settings.settings.model.PairItem
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.feltlogger.features.settings.settings.model.SettingsTextRow

@Composable
fun SettingsList(
    modifier: Modifier,
    section: SettingsSection,
    navKeys: NavKeyUtils,
    onAction: (SettingsAction) -> Unit,
) {
    // The 16 dp bottom padding separates this section from whatever follows it.
    Column(modifier = modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        SectionHeader(section, onAction)
        // Items render in list order. An empty list shows only the header, and with an empty title
        // as well only the bottom padding remains.
        for (item in section.items) {
            when (item) {
                // Text rows and groups are entries too, so they are matched before plain entries.
                is SettingsTextRow -> SettingsTextRowView(Modifier, item, onAction)
                is SettingsGroup -> SettingsGroupView(Modifier.padding(bottom = 16.dp), item, onAction)
                is SettingsEntry -> ActionItemRow(Modifier.padding(bottom = 16.dp), item, onAction)
                is InfoItem -> InfoItemView(Modifier.padding(bottom = 16.dp), item, onAction)
                is PairItem -> {
                    // Only a strictly positive comparison result takes the side-by-side branch. At
                    // or below 500, both entries stack, each with 16 bottom padding.
                    // Wide layouts show both entries of a pair side by side.
                    if (navKeys.width > 500.dp) {
                        Row(Modifier.padding(bottom = 16.dp)) {
                            // Both entries get weight 1f, so they split the row width equally. The
                            // 8 dp end padding here and the 8 dp start padding below leave a 16 dp
                            // gap between them.
                            ActionItemRow(Modifier.weight(1f).padding(end = 8.dp), item.first, onAction)
                            ActionItemRow(Modifier.weight(1f).padding(start = 8.dp), item.second, onAction)
                        }
                    } else {
                        // When stacked, each entry carries its own 16 dp bottom padding instead of
                        // the single padding the Row uses.
                        ActionItemRow(Modifier.padding(bottom = 16.dp), item.first, onAction)
                        ActionItemRow(Modifier.padding(bottom = 16.dp), item.second, onAction)
                    }
                }
                is DividerItem -> DividerItemView(Modifier.padding(bottom = 16.dp), item)
                // Any item type other than the six handled throws.
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

/**
 * Draws the section title with an optional trailing action button. The button reports its action
 * through the same onAction callback the items use.
 */
@Composable
private fun SectionHeader(
    section: SettingsSection,
    onAction: (SettingsAction) -> Unit,
) {
    // An empty title renders nothing, including no trailing action button.
    if (section.title.length > 0) {
        // The 56 dp minimum height keeps the header row at a fixed floor even for short titles.
        Box(Modifier.fillMaxWidth().heightIn(min = 56.dp)) {
            // Leaves room at the end for the trailing action button.
            Text(
                section.title,
                Modifier.align(Alignment.CenterStart).fillMaxWidth().padding(end = if (section.trailingAction != null) 64.dp else 0.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The property is read once into a local, so the null check covers the same value the
            // click lambda later captures.
            val trailingAction = section.trailingAction
            if (trailingAction != null) {
                IconButton(onClick = { onAction(trailingAction) }, modifier = Modifier.align(Alignment.CenterEnd)) {
                    SettingsItemsSingletons.trailingIcon()
                }
            }
        }
    }
}

@Composable
internal fun ActionItemRow(
    modifier: Modifier = Modifier,
    entry: SettingsEntry,
    onAction: (SettingsAction) -> Unit,
) {
    // Copying the actions into locals lets the null checks below smart-cast them to non-null
    // inside the lambdas.
    val item = entry.item
    val primaryAction = entry.primaryAction
    val secondaryAction = entry.secondaryAction
    // Each non-null action becomes a lambda that calls onAction with it. A null action passes null
    // instead, so ActionItemView gets no handler for that slot.
    ActionItemView(
        modifier,
        item,
        true,
        if (primaryAction != null) ({ onAction(primaryAction) }) else null,
        if (secondaryAction != null) ({ onAction(secondaryAction) }) else null,
    )
}
