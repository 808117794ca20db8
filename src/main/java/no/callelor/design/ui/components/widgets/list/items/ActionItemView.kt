/*
 * Renders one settings row from an ActionItem as a Material3 list item. The headline, supporting
 * text, leading mark and trailing control all come from the item. The caller's enabled flag and
 * the item's own are combined into one active flag that gates every click. Which control appears
 * at the end depends on the type of the item's value.
 */
package no.callelor.design.ui.components.widgets.list.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import StatusColors
import no.callelor.core.ui.resources.icons.IconGlyph
import no.callelor.design.core.compose.widgets.list.entry.CheckResult
import no.callelor.design.core.compose.widgets.list.entry.CheckResultState
import no.callelor.design.core.ui.widgets.settings.items.DefaultValue
import no.callelor.design.system.compose.widgets.list.items.ToggleValue
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.EntryLevel
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.design.ui.kit.widgets.settings.row.TextValue

/**
 * Draws an [ActionItem]. A click on the row calls [onClick]; flipping its switch, or its trailing
 * text as a button, calls [onSecondaryClick] (a switch calls [onClick] when there is none). Nothing reacts while disabled.
 */
@Composable
fun ActionItemView(
    modifier: Modifier = Modifier,
    item: ActionItem,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // The row is active only when both the caller and the item allow it. Otherwise it loses its
    // click, and every switch and text button is disabled.
    val active = enabled && item.enabled
    val colors = MaterialTheme.colorScheme
    // Empty parts are dropped before joining. A subtitle "A" with an empty description gives "A"
    // with no stray newline, and two empty parts give no supporting line at all.
    val text = listOf(item.subtitle, item.description).filter { it.isNotEmpty() }.joinToString("\n")
    ListItem(
        headlineContent = {
            Text(item.title, fontWeight = if (item.selected) FontWeight.Bold else null,
                color = if (item.level == EntryLevel.Info) colors.primary else colors.onSurface)
        },
        modifier = modifier.then(if (active && onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        supportingContent = if (text.isNotEmpty()) ({ Text(text) }) else null,
        leadingContent = when {
            // Selection takes precedence: a selected row shows the check mark even when it also
            // has a kind, and that kind's glyph is not drawn.
            item.selected -> ({ Text("\u2713", color = colors.primary) })
            item.kind != null -> ({ IconGlyph(item.kind.name) })
            else -> null
        },
        trailingContent = {
            Column(horizontalAlignment = Alignment.End) {
                item.valueTitle?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                // Switches fall back to the row's click when there is no secondary handler. The
                // text value does not: without a secondary handler it stays plain text.
                val toggle = onSecondaryClick ?: onClick
                when (val value = item.value) {
                    is TextValue ->
                        if (onSecondaryClick != null) TextButton(onSecondaryClick, enabled = active) { Text(value.value) }
                        else Text(value.value, style = MaterialTheme.typography.bodyMedium)
                    is MapValue -> Switch(value.value, { toggle?.invoke() }, enabled = active && value.canToggle)
                    is ToggleValue -> Switch(value.checked, { toggle?.invoke() }, enabled = active && value.enabled)
                    is CheckResultState ->
                        if (value.result == CheckResult.Ok) Text("\u2713", color = StatusColors.getSuccess(colors), style = MaterialTheme.typography.titleMedium)
                        else Text("!", color = colors.error, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    // DefaultValue is matched by equality and shows a chevron. A null value, or
                    // any value type not listed, shows nothing besides the optional value title.
                    DefaultValue -> Text("\u203A", style = MaterialTheme.typography.titleLarge)
                    else -> {}
                }
            }
        },
        colors = ListItemDefaults.colors(
            containerColor = if (item.level == EntryLevel.Info) colors.secondaryContainer else colors.surface,
            headlineColor = colors.onSurface,
        ),
    )
}
