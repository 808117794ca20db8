/*
 * Renders the detail screen for one load. ContentWrapper reads the view model's result state,
 * shows its title in a scaffold with a back button, and passes the resource to ResourceContent,
 * whose lambda draws LoadItemCard for the detail model it supplies. LoadItemCard lays out one
 * scrollable column holding an optional notice, a card of header and content fact rows, a data
 * table and an optional legend, with a scroll indicator drawn over the column. One scroll state
 * per card is shared by the scroll modifier, the edge fade and the indicator, so all three follow
 * the same position.
 */
package no.callelor.feltlogger.features.loadscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.scrollbar.ScrollIndicator
import no.callelor.design.ui.components.table.ColumnWidthMode
import no.callelor.design.compose.components.table.DataTable
import no.callelor.design.ui.components.util.collectState
import no.callelor.design.ui.components.util.scrollFade
import no.callelor.designsystem.core.compose.widget.divider.AppDivider
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.feltlogger.features.forwarded.loads.history.WarningViewModel
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel
import org.jetbrains.compose.resources.painterResource
import unnamed.subtleTextColor

@Composable
public fun ContentWrapper(viewModel: WarningViewModel, onNavigateBack: () -> Unit) {
    // The same resource supplies both the scaffold title and the content below, so they always
    // come from one snapshot of the state.
    val resource = collectState(viewModel.resultState).value
    // A transparent container lets whatever lies behind the scaffold show through instead of
    // painting a solid background.
    ScreenScaffold(
        title = resource.title,
        onNavigateBack = onNavigateBack,
        containerColor = Color.Transparent,
        showBackButton = true,
    ) {
        ResourceContent(resource) {
            // The lambda's argument is the VolumeHistoryDetailUiModel handed over by
            // ResourceContent.
            LoadItemCard(it)
        }
    }
}

@Composable
private fun LoadItemCard(detail: VolumeHistoryDetailUiModel) {
    // rememberScrollState keeps the scroll position across recompositions of this card.
    val scrollState = rememberScrollState()
    // The Box is here so the scroll indicator can overlay the scrolling column.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Because padding comes after verticalScroll, the 16dp inset lies inside the scrolled
        // content and moves with it, while the fade applies to the visible viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .scrollFade(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Read into a local so the null check smart-casts it for the Text below.
            val notice = detail.notice
            // A null notice adds no child, so the 16dp spacedBy gap is not spent on an empty slot
            // at the top.
            if (notice != null) {
                Text(
                    text = notice,
                    color = MaterialTheme.colorScheme.subtleTextColor(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The facts card uses surfaceVariant with 20dp corners, setting it apart from the
            // table card below, which keeps default card colors and 24dp corners.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            ) {
                // The destructuring of each fact into header and content needs fact elements that
                // provide component1 and component2, such as a Pair or a data class.
                Column(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Each fact splits the row width equally between header and content, with the
                    // content right-aligned.
                    detail.facts.forEachIndexed { index, (header, content) ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = header,
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Text(
                                text = content,
                                modifier = Modifier.weight(1f),
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        // Divider between rows, not after the last one
                        if (index < detail.facts.lastIndex) {
                            // With three facts, lastIndex is 2, so dividers follow indices 0 and 1
                            // only, giving two dividers between three rows; a single fact gets
                            // none.
                            AppDivider()
                        }
                    }
                }
            }
            // The table takes the detail's table data as is, and FirstColumnScales is passed
            // through unchanged to DataTable.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
            ) {
                // No header row is passed, so the table shows data rows only.
                DataTable(
                    data = detail.table,
                    header = null,
                    columnWidthMode = ColumnWidthMode.FirstColumnScales,
                )
            }
            // A blank legend hides the whole row, including the icon even when legendIcon is set.
            if (detail.legend.isNotBlank()) {
                // align(CenterHorizontally) centers this row inside the full-width column instead
                // of starting it at the left edge.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Copied to a local for the smart cast, the same way as notice above.
                    val legendIcon = detail.legendIcon
                    if (legendIcon != null) {
                        // A null contentDescription marks the icon as decorative for
                        // accessibility, leaving the legend text to carry the meaning.
                        Icon(
                            painter = painterResource(legendIcon.drawable),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                    }
                    // The legend uses the same subtle color and bodySmall style as the notice at
                    // the top.
                    Text(
                        text = detail.legend,
                        color = MaterialTheme.colorScheme.subtleTextColor(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // Declared after the Column so it draws on top of it, pinned to the right edge and driven
        // by the same scrollState.
        ScrollIndicator(
            Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
            scrollState,
        )
    }
}
