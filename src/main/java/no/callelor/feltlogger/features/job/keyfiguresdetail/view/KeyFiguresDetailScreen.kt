/*
 * Renders a key figures detail screen from a resource of KeyFiguresDetails and picks one of three
 * layouts by size class. Screen wraps everything in MapComposables, which gets the resource and a
 * callback that sends DetailAction.MapAction. Its content block reads the value, places a
 * scrolling column of sections and adds a ResourceFooter. One scroll state is shared by the
 * column's scrolling, FlowState and the footer. Each layout passes onEvent down to the values and
 * units sections, so their actions reach the caller.
 */
package no.callelor.feltlogger.features.job.keyfiguresdetail.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.Resource
import no.callelor.design.compose.components.SizeClass
import no.callelor.design.compose.components.resource.container.MapComposables
import no.callelor.design.compose.components.scroll.FlowState
import no.callelor.design.compose.components.scrollbar.ResourceFooter
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.DetailAction
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.KeyFiguresDetails

/**
 * Key figures detail screen, laid out according to [sizeClass].
 */
@Composable
fun Screen(
    modifier: Modifier = Modifier,
    uiState: Resource<KeyFiguresDetails>,
    sizeClass: SizeClass,
    onEvent: (DetailAction) -> Unit,
) {
    // One state drives verticalScroll, FlowState and ResourceFooter, so the footer follows the
    // column's position; separate states would leave the footer unaware of scrolling.
    val scrollState = rememberScrollState()

    // The remember keyed on onEvent keeps the same MapAction lambda across recompositions and
    // builds a new one only when onEvent changes.
    MapComposables(
        uiState,
        onEvent = remember(onEvent) { { onEvent(DetailAction.MapAction) } },
    ) {
        val keyFigures = uiState.value()
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .FlowState(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A zero-height spacer still gets a 16dp gap after it from spacedBy, so the first
            // section starts 16dp below the top, matching the gap between sections.
            Spacer(Modifier.height(0.dp))

            when (sizeClass) {
                SizeClass.Small -> SmallLayout(keyFigures, onEvent = onEvent)
                SizeClass.Large -> LargeLayout(keyFigures, onEvent = onEvent)
                SizeClass.ExtraLarge -> ExtraLargeLayout(keyFigures, onEvent = onEvent)
            }
        }

        // Aligning to CenterEnd with full height pins the footer to the end edge, next to the
        // scrolling column rather than inside it.
        ResourceFooter(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            scrollState = scrollState,
        )
    }
}

/**
 * Compact variant: it uses CompactHeader instead of KeyFiguresHeader and passes isForLandscape =
 * false to values and isCompact = true to the rows and both tables. It has no labels section.
 */
@Composable
private fun SmallLayout(keyFigures: KeyFiguresDetails, onEvent: (DetailAction) -> Unit) {
    CompactHeader(
        modifier = Modifier.fillMaxWidth(),
        header = keyFigures.header,
    )

    KeyFigureValues(
        modifier = Modifier.fillMaxWidth(),
        values = keyFigures.values,
        onEvent = onEvent,
        isForLandscape = false,
    )

    KeyFigureUnits(
        modifier = Modifier.fillMaxWidth(),
        units = keyFigures.units,
        onEvent = onEvent,
    )

    KeyFigureRow(
        modifier = Modifier.fillMaxWidth(),
        rows = keyFigures.rows,
        isCompact = true,
    )

    KeyFigureTable(
        modifier = Modifier.fillMaxWidth(),
        table = keyFigures.primaryTable,
        isCompact = true,
    )

    KeyFigureTable(
        modifier = Modifier.fillMaxWidth(),
        table = keyFigures.secondaryTable,
        isCompact = true,
    )

    // This spacer follows a 16dp arrangement gap, so the scroll content ends 32dp (16 + 16) below
    // the last table.
    Spacer(Modifier.height(16.dp))
}

/**
 * It keeps the small layout's section order, but uses the full header and default flags, and adds
 * a labels section between values and units.
 */
@Composable
private fun LargeLayout(keyFigures: KeyFiguresDetails, onEvent: (DetailAction) -> Unit) {
    KeyFiguresHeader(
        modifier = Modifier.fillMaxWidth(),
        header = keyFigures.header,
    )

    KeyFigureValues(
        modifier = Modifier.fillMaxWidth(),
        values = keyFigures.values,
        onEvent = onEvent,
    )

    KeyFigureLabels(
        modifier = Modifier.fillMaxWidth(),
        labels = keyFigures.labels,
    )

    KeyFigureUnits(
        modifier = Modifier.fillMaxWidth(),
        units = keyFigures.units,
        onEvent = onEvent,
    )

    KeyFigureRow(
        modifier = Modifier.fillMaxWidth(),
        rows = keyFigures.rows,
    )

    KeyFigureTable(
        modifier = Modifier.fillMaxWidth(),
        table = keyFigures.primaryTable,
    )

    KeyFigureTable(
        modifier = Modifier.fillMaxWidth(),
        table = keyFigures.secondaryTable,
    )

    Spacer(Modifier.height(16.dp))
}

/**
 * It splits the sections into two side-by-side columns: header, values and labels on the left, and
 * units, tables and rows on the right.
 */
@Composable
private fun ExtraLargeLayout(keyFigures: KeyFiguresDetails, onEvent: (DetailAction) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Weights 2f and 1f split the width left after the 16dp spacing in a 2:1 ratio; a 616dp
        // row gives 600dp, so 400dp on the left and 200dp on the right.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            KeyFiguresHeader(
                modifier = Modifier.fillMaxWidth(),
                header = keyFigures.header,
            )

            KeyFigureValues(
                modifier = Modifier.fillMaxWidth(),
                values = keyFigures.values,
                onEvent = onEvent,
            )

            KeyFigureLabels(
                modifier = Modifier.fillMaxWidth(),
                labels = keyFigures.labels,
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            KeyFigureUnits(
                modifier = Modifier.fillMaxWidth(),
                units = keyFigures.units,
                onEvent = onEvent,
            )

            KeyFigureTable(
                modifier = Modifier.fillMaxWidth(),
                table = keyFigures.primaryTable,
            )

            KeyFigureTable(
                modifier = Modifier.fillMaxWidth(),
                table = keyFigures.secondaryTable,
            )

            // Here the rows come after both tables, while the other layouts place rows before the
            // tables.
            KeyFigureRow(
                modifier = Modifier.fillMaxWidth(),
                rows = keyFigures.rows,
            )
        }
    }

    // This spacer sits beside the Row in the outer Column, so it leaves the same 32dp bottom space
    // as the other layouts.
    Spacer(Modifier.height(16.dp))
}
