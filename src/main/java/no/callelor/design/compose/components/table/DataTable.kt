/*
 * Renders a report table. DataTable picks a TableStyle, draws the optional title, then the header
 * section, then each body section. Section stacks rows with dividers between them and lays out
 * each row according to its row type. Cells and SummaryCell turn ColumnScaling into Row weights,
 * so every row in a table shares the same column layout.
 */
package no.callelor.design.compose.components.table

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.callelor.design.components.model.table.ErrorRowUi
import no.callelor.design.components.model.table.PileRowUi
import no.callelor.design.components.model.table.ProductsRowUi
import no.callelor.design.components.model.table.SummaryRowUi
import no.callelor.design.components.model.table.SummaryTextUi
import no.callelor.design.components.model.table.TableFontWeight
import no.callelor.design.components.model.table.TableRowUi
import no.callelor.design.components.model.table.TableSectionUi
import no.callelor.design.components.model.table.TableUi
import no.callelor.designsystem.ui.common.table.LocalTableStyle
import no.callelor.designsystem.ui.common.table.TableStyle
import no.callelor.designsystem.ui.common.table.rememberTableStyle

/** Equal columns, or a first column that takes the room the others leave. */
enum class ColumnScaling { Equal, FirstColumnScales }

/**
 * Draws every section and row of a report table under an optional [title]. Unless [readOnly], a
 * click on a row reports it to [onRowClick]. data, header and columnWidthMode are other names
 * for table, title and columnScaling.
 */
@Composable
fun DataTable(
    table: TableUi? = null,
    modifier: Modifier = Modifier,
    title: String? = null,
    columnScaling: ColumnScaling = ColumnScaling.Equal,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onRowClick: ((TableRowUi) -> Unit)? = null,
    readOnly: Boolean = false,
    data: TableUi? = table,
    header: String? = title,
    columnWidthMode: ColumnScaling = columnScaling,
) {
    // A style from LocalTableStyle wins; when none is provided, a remembered default is used.
    val style = LocalTableStyle.current ?: rememberTableStyle()
    Column(modifier.fillMaxWidth().padding(contentPadding)) {
        // The title is drawn even when the table data is null.
        header?.let { Text(it, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium) }
        // Null data returns from the Column lambda, leaving only the title, if any.
        data ?: return@Column
        // readOnly drops the callback, so no row is clickable even when onRowClick is given.
        val click = onRowClick.takeUnless { readOnly }
        // The header section gets the style's header background and text colour. isHeader hides
        // its section title.
        data.header?.let { Section(it, style, columnWidthMode, click, Modifier.background(style.headerBackground), style.headerText, isHeader = true) }
        data.sections.forEach { Section(it, style, columnWidthMode, click) }
    }
}

/**
 * Draws one section, with a divider in style.divider between consecutive rows and none before the
 * first.
 */
@Composable
private fun Section(
    section: TableSectionUi,
    style: TableStyle,
    scaling: ColumnScaling,
    onRowClick: ((TableRowUi) -> Unit)?,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    isHeader: Boolean = false,
) {
    Column(modifier.fillMaxWidth()) {
        // A section title appears only on body sections, and only when it is not blank.
        if (!isHeader && section.title.isNotBlank()) {
            Text(section.title, Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall)
        }
        section.rows.forEachIndexed { index, row ->
            if (index > 0) HorizontalDivider(color = style.divider)
            // clickable comes before padding, so the click area includes the 8dp and 4dp padding.
            val rowModifier = Modifier.fillMaxWidth()
                .then(if (onRowClick != null) Modifier.clickable { onRowClick(row) } else Modifier)
                .padding(vertical = 8.dp, horizontal = 4.dp)
            // Pile rows show two cells, error rows a single error-coloured text across the row,
            // product rows one three-cell line per volume, and summary rows three cells.
            when (row) {
                is PileRowUi -> Row(rowModifier) { Cells(scaling, textColor, row.product, row.volume) }
                is ErrorRowUi -> Text(row.error, rowModifier, color = MaterialTheme.colorScheme.error)
                is ProductsRowUi -> Column(rowModifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Each volume gets its own Row, so its product, volume type and value line up
                    // with the other product lines.
                    row.volumes.forEach { Row { Cells(scaling, textColor, it.product, it.volumeType, it.value) } }
                }
                is SummaryRowUi -> Row(rowModifier) {
                    // Three cells are always drawn, with missing texts left empty, so center and
                    // right keep their positions.
                    listOf(row.left, row.center, row.right).forEachIndexed { i, text -> SummaryCell(text, i, scaling, style) }
                }
            }
        }
    }
}

// The first cell starts at the left, the others end at the right.
@Composable
private fun RowScope.Cells(scaling: ColumnScaling, color: Color, vararg texts: String) {
    // With Equal, every cell has weight 1; three texts each take a third. With FirstColumnScales,
    // only the first cell is weighted and fills what the others leave, while later cells wrap
    // their text after 16dp of start padding.
    texts.forEachIndexed { i, text ->
        val weight = if (i == 0 || scaling == ColumnScaling.Equal) Modifier.weight(1f) else Modifier.padding(start = 16.dp)
        Text(text, weight, color = color, textAlign = if (i == 0) TextAlign.Start else TextAlign.End)
    }
}

@Composable
private fun RowScope.SummaryCell(text: SummaryTextUi?, index: Int, scaling: ColumnScaling, style: TableStyle) {
    // With FirstColumnScales the weights are 1, 0.5 and 0.5, so the left cell gets half of the row
    // (1 of 2).
    val weight = if (index == 0 || scaling == ColumnScaling.Equal) 1f else 0.5f
    // index must be 0 to 2 to pick an alignment; the summary row only ever calls it with those. A
    // null text draws empty in onSurface at normal weight.
    Text(
        text?.text.orEmpty(),
        Modifier.weight(weight),
        color = if (text?.weight == TableFontWeight.SOFT) style.softText else MaterialTheme.colorScheme.onSurface,
        fontWeight = if (text?.weight == TableFontWeight.BOLD) FontWeight.Bold else null,
        textAlign = listOf(TextAlign.Start, TextAlign.Center, TextAlign.End)[index],
    )
}
