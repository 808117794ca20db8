/*
 * Renders one job item as a card, with a layout chosen by the expanded flag. When expanded, a row
 * puts the tags on the left, the header column after them and the badge last. When collapsed, a
 * box stacks the tags above the header and places the badge at the center end. showTags builds the
 * title and a wrapping set of icon and label chips, skipping each optional field that is null.
 * showHeader adds the comment text and the map preview only when they are present. showLabelValue
 * measures the value in whatever width the label leaves free.
 */
package no.callelor.feltlogger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.callelor.shared.ui.components.map.preview.marker.MapWithMarkerAndButtonsPreview
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.playlist_add_check_circle_24
import sharedresources.Res as SharedRes
import sharedresources.ic_description
import sharedresources.ic_primary_detail
import sharedresources.ic_secondary_detail

@Composable
internal fun LogEntryCard(item: JobItemUiModel, expanded: Boolean) {
    // When jobLocation is null, showHeader draws no map preview, so the vertical padding shrinks
    // from 16dp to 12dp.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = 16.dp,
            vertical = if (item.jobLocation == null) 12.dp else 16.dp
        )
    if (expanded) {
        Row(
            modifier = cardModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the tags take only the width left after the header column and the
            // badge are measured, so those two keep their natural width.
            showTags(
                item = item,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            )
            Column(horizontalAlignment = Alignment.End) {
                showHeader(item)
            }
            if (item.newOrder) {
                ShowBadge()
            }
        }
    } else {
        // Box draws its children in order, so the Column drawn after the badge lies on top of it
        // where they overlap. The 16dp end padding on tags and header leaves some room at the
        // right.
        Box(modifier = cardModifier) {
            if (item.newOrder) {
                ShowBadge(
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
            Column {
                showTags(
                    item = item,
                    modifier = Modifier.padding(end = 16.dp)
                )
                showHeader(item)
            }
        }
    }
}

@Composable
private fun ShowBadge(
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(Res.drawable.playlist_add_check_circle_24),
        contentDescription = "Added",
        modifier = modifier
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun showTags(item: JobItemUiModel, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = item.title,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
                .copy(
                    fontWeight = FontWeight.SemiBold
                )
        )
        // Chips wrap onto a new line when the width runs out, with 8dp between chips on a line and
        // 4dp between lines.
        FlowRow(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The primary detail is the only chip that is always shown. Its code is passed as
            // value, so the chip reads "code: name"; for example, code "A1" with name "Pump" gives
            // "A1: Pump".
            showIconLabel(
                icon = SharedRes.drawable.ic_primary_detail,
                value = item.primaryDetail
                    .code,
                label = item.primaryDetail
                    .name
            )
            if (item.secondaryDetail != null) {
                showIconLabel(
                    label = item.secondaryDetail
                        .name,
                    icon = SharedRes.drawable.ic_secondary_detail
                )
            }
            if (item.description != null) {
                showIconLabel(
                    label = item.description,
                    icon = SharedRes.drawable.ic_description
                )
            }
            // No icon is passed here, so this chip is text only, without the 18dp icon slot.
            if (item.tertiaryDetail != null) {
                showIconLabel(
                    label = item.tertiaryDetail
                        .name,
                )
            }
            // The attribute goes through showLabelValue instead. Its code stays on one line, and
            // its name wraps to at most two lines in the width the code leaves free.
            if (item.attribute != null) {
                showLabelValue(
                    label = item.attribute
                        .code,
                    value = item.attribute
                        .name
                )
            }
        }
    }
}

@Composable
private fun showHeader(item: JobItemUiModel) {
    // Each part appears only when its field is non-null. When both are null, showHeader emits
    // nothing.
    if (item.comment != null) {
        Text(
            text = item.comment
                .name,
            modifier = Modifier
                .padding(
                    top = 2.dp,
                    end = 16.dp,
                    bottom = 2.dp
                ),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelLarge.copy(fontSize = 14.sp)
        )
    }
    if (item.jobLocation != null) {
        MapWithMarkerAndButtonsPreview(
            modifier = Modifier
                .padding(top = 4.dp, end = 16.dp),
            jobLatLng = item.jobLocation
        )
    }
}

@Composable
private fun showLabelValue(label: String, value: String) {
    Layout(
        content = {
            Text(
                text = "$label: ",
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    ) { measurables, constraints ->
        // The label keeps its own width, the value gets the space that is left
        val labelPlaceable = measurables[0].measure(constraints.copy(minWidth = 0))
        // The label was measured against the full constraints, so the value gets the parent's max
        // width minus the label's width, floored at 0. For example, with a max of 300px and a
        // label of 120px, the value gets up to 180px; a 320px label leaves the value 0px.
        val valuePlaceable = measurables[1].measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = (constraints.maxWidth - labelPlaceable.width).coerceAtLeast(0)
            )
        )
        // The summed width is clamped into the parent's range; for example, 120 + 150 = 270 stays
        // 270 within 0..300. The height is the taller child, so a two-line value sets the height.
        val width = (labelPlaceable.width + valuePlaceable.width)
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = maxOf(labelPlaceable.height, valuePlaceable.height)
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            labelPlaceable.placeRelative(0, 0)
            // The value starts right where the label ends. placeRelative mirrors both positions in
            // right-to-left layouts.
            valuePlaceable.placeRelative(labelPlaceable.width, 0)
        }
    }
}

@Composable
private fun showIconLabel(
    modifier: Modifier = Modifier,
    label: String,
    icon: DrawableResource? = null,
    value: String? = null
) {

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is aligned to the top of the row, not centered, so it stays beside the first
        // line when the label wraps to two lines.
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(end = 6.dp, top = 2.dp)
                    .size(18.dp)
            )
        }
        if (value != null) {
            Text(
                text = "$value: ",
                modifier = modifier,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The same modifier is applied to both the value text and the label text.
        Text(
            text = label,
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
