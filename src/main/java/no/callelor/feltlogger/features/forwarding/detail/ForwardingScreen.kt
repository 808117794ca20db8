/*
 * Builds a detail screen for a volume overview from the state held by a VolumeOverviewViewModel,
 * and routes every press back to that view model's onAction. ForwardingContent reads the state
 * once per recomposition and chooses a fallback title from the LinkKind argument. It shows
 * DetailsContent for the body and LinkSelectorCard in the bottom bar only when the state is a
 * success. LinkSelectorCard records its own window bounds and an expanded flag. It passes both to
 * LinkOptionsMenu, which stays hidden until those bounds have been measured and the flag is set.
 */
package no.callelor.feltlogger.features.forwarding.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import kotlin.math.roundToInt

import no.callelor.common.model.ContentState
import no.callelor.design.compose.components.scrollbar.ScrollIndicator
import no.callelor.design.compose.components.table.ColumnScaling
import no.callelor.design.compose.components.table.DataTable
import no.callelor.design.ui.components.util.collectState
import no.callelor.design.ui.components.util.scrollFade
import no.callelor.design.compose.components.layout.scaffold.DetailScaffold
import no.callelor.design.compose.components.widgets.state.ContentStateBox
import no.callelor.design.compose.components.widgets.state.TextBlockView
import no.callelor.design.compose.icons.symbols.AppIcon
import no.callelor.feltlogger.features.volume.overview.VolumeOverviewViewModel
import no.callelor.feltlogger.features.status.Link
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.volume.forwarding.detail.model.LinkOption
import no.callelor.feltlogger.features.volume.forwarding.detail.model.LinkSelector
import no.callelor.feltlogger.features.volume.forwarding.detail.model.NavigateUp
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.forwarded_load_title
import resources.ic_left_action
import resources.ic_right_action
import resources.produced_load_title

@Composable
fun ForwardingContent(
    viewModel: VolumeOverviewViewModel,
    state: LinkKind = LinkKind.Forwarded,
) {
    // Reading .value here ties this composable to the state, so a new state from the view model
    // recomposes the whole screen.
    val content = collectState(viewModel.state).value
    // The resource is resolved on every call, but it is only shown when the content title is
    // blank. For example, "" or "   " with LinkKind.Produced shows the produced-load title.
    val fallbackTitle = stringResource(
        when (state) {
            LinkKind.Forwarded -> Res.string.forwarded_load_title
            LinkKind.Produced -> Res.string.produced_load_title
        }
    )
    DetailScaffold(
        title = content.title.ifBlank { fallbackTitle },
        onNavigateUp = { viewModel.onAction(NavigateUp) },
        accentColor = Color.Green,
        showDivider = true,
        bottomBar = {
            if (content is ContentState.Success) {
                // The bottom bar stays empty while the state is loading or has failed, and also
                // when a successful state carries no selector.
                content.data.linkSelector?.let { selector ->
                    LinkSelectorCard(selector, viewModel::onAction)
                }
            }
        },
        content = {
            ContentStateBox(state = content) {
                // Presses inside the details and presses in the bottom card both go to the same
                // onAction, so every link choice is handled in one place.
                DetailsContent(content.data, viewModel::onAction)
            }
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DetailsContent(
    volume: VolumeOverviewUiModel,
    onOpenLink: (Link) -> Unit,
) {
    // One scroll state drives the column scroll, the fade and the side indicator, which keeps all
    // three in step.
    val scrollState = rememberScrollState()
    // The Box lets the scroll indicator sit over the right edge of the scrolling column instead of
    // taking its own width.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .scrollFade(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both sections have weight 1f, so each takes half of the row width after the 8dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                DetailsSection(
                    modifier = Modifier.weight(1f),
                    title = volume.leftOption,
                    icon = Res.drawable.ic_left_action,
                    onOpenLink = onOpenLink,
                )
                DetailsSection(
                    modifier = Modifier.weight(1f),
                    title = volume.rightOption,
                    icon = Res.drawable.ic_right_action,
                    onOpenLink = onOpenLink,
                )
            }

            // Each optional part below is skipped when it is null. The blocks always appear in the
            // order header, body, note, footer.
            volume.message?.let { value ->
                Text(
                    text = value,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.messageColor(),
                )
            }

            volume.headerBlock?.let { value ->
                TextBlockView(block = value)
            }

            volume.bodyBlock?.let { value ->
                TextBlockView(block = value)
            }

            volume.noteBlock?.let { value ->
                TextBlockView(block = value)
            }

            volume.footerBlock?.let { value ->
                TextBlockView(block = value)
            }

            // No title is passed and no bottom padding is set, so the table starts 16dp below the
            // card edge and runs to the card's bottom edge.
            OutlinedCard(modifier = Modifier.fillMaxWidth()) {
                DataTable(
                    table = volume.table,
                    title = null,
                    columnScaling = ColumnScaling.FirstColumnScales,
                    contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp),
                )
            }

            // Tags wrap onto new rows 8dp apart and are centred with 16dp between items. An empty
            // tag list leaves an empty row.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                volume.tags.forEach { tag ->
                    SectionItem(icon = tag.icon, value = tag.text)
                }
            }
        }

        // The indicator is aligned to the end and fills the Box height, so it tracks the visible
        // height of the column, not the scrolled length.
        ScrollIndicator(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            scrollState = scrollState,
        )
    }
}

/**
 * Draws one tag as a 20dp icon and its text, centred on each other vertically with a 4dp gap.
 */
@Composable
private fun SectionItem(
    icon: AppIcon,
    value: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon.drawable),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun LinkSelectorCard(
    selector: LinkSelector,
    onOpenLink: (Link) -> Unit,
) {
    // Both menu instances below read and reset this one flag. They never exist at the same time,
    // because one needs selector.link to be null and the other needs it to be non-null.
    var menuExpanded by remember { mutableStateOf(false) }
    // Starting at IntRect.Zero gives the bounds a width of 0, and LinkOptionsMenu returns early on
    // that until the first layout pass has stored real bounds.
    var anchorBounds by remember { mutableStateOf(IntRect.Zero) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            // The card's window bounds anchor the option popup.
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                // Float window bounds are rounded to whole pixels for the popup positioner. For
                // example, a left edge of 12.6 becomes 13.
                anchorBounds = IntRect(
                    bounds.left.roundToInt(),
                    bounds.top.roundToInt(),
                    bounds.right.roundToInt(),
                    bounds.bottom.roundToInt(),
                )
            },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Box(modifier = Modifier.weight(1f)) {
                Button(
                    onClick = {
                        // A direct link wins; a single option opens at once; otherwise the menu is shown.
                        if (selector.link != null) {
                            // With a direct link the main button opens it at once, and any extra
                            // options are reached through the arrow button instead.
                            onOpenLink(selector.link)
                        } else if (selector.options.size == 1) {
                            // A single option skips the menu. For example, options of size 1 with
                            // no link opens that option's link directly.
                            onOpenLink(selector.options.first().link)
                        } else {
                            // With no link and several options the press only opens the menu. With
                            // no link and no options it opens a menu with no entries.
                            menuExpanded = true
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = selector.enabled,
                ) {
                    Text(text = selector.label)
                }
                // This menu is composed only when the main button has no direct link of its own.
                if (selector.link == null) {
                    LinkOptionsMenu(
                        expanded = menuExpanded,
                        onDismiss = { menuExpanded = false },
                        options = selector.options,
                        anchorBounds = anchorBounds,
                        onOpenLink = onOpenLink,
                    )
                }
            }
            // The arrow appears only when a direct link sits on the main button and there are also
            // options to choose from.
            if (selector.link != null && selector.options.isNotEmpty()) {
                Box {
                    IconButton(
                        onClick = { menuExpanded = true },
                        enabled = selector.enabled,
                    ) {
                        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
                    }
                    LinkOptionsMenu(
                        expanded = menuExpanded,
                        onDismiss = { menuExpanded = false },
                        options = selector.options,
                        anchorBounds = anchorBounds,
                        onOpenLink = onOpenLink,
                    )
                }
            }
        }
    }
}

@Composable
private fun LinkOptionsMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    options: List<LinkOption>,
    anchorBounds: IntRect,
    onOpenLink: (Link) -> Unit,
) {
    // Nothing to show until the anchor has been measured.
    if (!expanded || anchorBounds.width <= 0) return

    // The margin is converted to pixels because the anchor bounds and the positioner both work in
    // pixels.
    val density = LocalDensity.current
    val marginPx = with(density) { 8.dp.roundToPx() }
    // The width is the anchor width minus a margin on each side, capped at 220dp. At density 2, a
    // 400px anchor gives 400 - 32 = 368px, which is 184dp. A 1000px anchor gives 484dp, which is
    // capped to 220dp.
    val menuWidth = minOf(
        with(density) { (anchorBounds.width - 2 * marginPx).coerceAtLeast(1).toDp() },
        220.dp,
    )
    // The provider is rebuilt only when the anchor moves or the margin changes, so it keeps its
    // instance across recompositions that change neither.
    val positionProvider = remember(anchorBounds, marginPx) {
        AnchoredPopupPositionProvider(anchorBounds, marginPx)
    }

    // A focusable popup takes key input such as back, so dismissal can reach onDismiss rather than
    // the screen behind it.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        Surface(
            modifier = Modifier.width(menuWidth),
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            shadowElevation = 8.dp,
        ) {
            Column(modifier = Modifier.padding(vertical = 4.dp)) {
                options.forEach { option ->
                    val enabled = option.display.enabled
                    // A missing icon yields a null slot, so the item reserves no space for a
                    // leading icon.
                    val leadingIcon = option.display.icon?.let { icon ->
                        @Composable {
                            Icon(
                                painter = painterResource(icon.drawable),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                            )
                        }
                    }
                    // The menu is closed before the link is opened, so the expanded flag is reset
                    // even if opening the link changes the screen.
                    DropdownMenuItem(
                        text = { Text(text = option.display.label) },
                        onClick = {
                            onDismiss()
                            onOpenLink(option.link)
                        },
                        leadingIcon = leadingIcon,
                        enabled = enabled,
                    )
                }
            }
        }
    }
}

/**
 * Shows one side option as an outlined button that opens the option's link. Setting the disabled
 * container to the surface colour keeps a disabled button's background the same as an enabled one.
 */
@Composable
private fun DetailsSection(
    modifier: Modifier,
    title: LinkOption,
    icon: DrawableResource,
    onOpenLink: (Link) -> Unit,
) {
    OutlinedButton(
        onClick = { onOpenLink(title.link) },
        modifier = modifier,
        enabled = title.display.enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            disabledContainerColor = MaterialTheme.colorScheme.surface,
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        // The spacer sets the gap between icon and label, because the button content has no
        // spacing arrangement of its own.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = title.display.label)
    }
}
