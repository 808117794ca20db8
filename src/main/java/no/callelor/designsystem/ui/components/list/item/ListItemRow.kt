/*
 * Renders a JobTypeIcon as a Material3 ListItem. The title turns bold and primary-coloured when
 * emphasized, and the subtitle slot is filled only for a non-empty subtitle. The leading glyph is
 * left out when the icon is null or DocType.NoIcon. The trailing row holds the map mark and then
 * the link arrow. The row is clickable only when onClick is given.
 */
package no.callelor.designsystem.ui.components.list.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.core.ui.resources.icons.IconGlyph
import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon
import no.callelor.ui.compose.components.list.item.model.LinkType

/** Draws a [JobTypeIcon]; a map job gets a map mark, a link an arrow. A click calls [onClick]. */
@Composable
fun ListItemRow(item: JobTypeIcon, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // The click handler is added after the caller's modifier, so the caller's padding or size
    // still applies around it.
    ListItem(
        headlineContent = {
            Text(item.title, fontWeight = if (item.emphasized) FontWeight.Bold else null,
                color = if (item.emphasized) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
        },
        modifier = modifier.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        supportingContent = if (item.subtitle.isNotEmpty()) ({ Text(item.subtitle) }) else null,
        leadingContent = item.icon?.takeIf { it != DocType.NoIcon }?.let { { IconGlyph(it.name) } },
        trailingContent = {
            Row {
                // The map mark comes before any link arrow in the trailing row.
                if (item.isMapJob) Text("\u2316", color = MaterialTheme.colorScheme.primary)
                // External and Internal links each get their own arrow glyph. A null linkType
                // leaves just the map mark, or an empty trailing row.
                when (item.linkType) {
                    LinkType.External -> Text("\u2197")
                    LinkType.Internal -> Text("\u203A")
                    null -> {}
                }
            }
        },
    )
}
