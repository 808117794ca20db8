/*
 * Feeds hand-built proto tables and cards through ReportBuilder and ReportConverter and compares
 * the UI models that come out. The first test fixes which single part a proto Row becomes when it
 * sets several, and that rows with no part vanish. The second fixes that card rows survive even
 * when empty, while cells holding neither text nor volume are dropped.
 */
package no.callelor.feltlogger.plan

import kotlin.test.assertEquals
import kotlin.test.assertIs
import no.callelor.common.proto.Cards
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.FontWeight
import no.callelor.common.proto.ProductVolume
import no.callelor.common.proto.Row
import no.callelor.common.proto.StyledText
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.design.components.model.VolumeTypeMapper
import no.callelor.design.components.model.cards.CardsFontWeight
import no.callelor.design.components.model.cards.TextCellUi
import no.callelor.design.components.model.cards.VolumeCellUi
import no.callelor.design.components.model.mapping.VolumeMapper
import no.callelor.design.components.model.table.ErrorRowUi
import no.callelor.design.components.model.table.PileRowUi
import no.callelor.design.components.model.table.ProductVolumeUi
import no.callelor.design.components.model.table.ProductsRowUi
import no.callelor.design.components.model.table.SummaryRowUi
import no.callelor.design.components.model.table.SummaryTextUi
import no.callelor.design.components.model.table.TableFontWeight
import org.junit.Test

/** The report builder's rows (one part per row, in its order of precedence) and the cards converter's cells. */
class ReportTablesTest {
    @Test
    fun eachRowShowsItsFirstPartAndRowsWithoutPartsAreDropped() {
        // The header row sets both an error and a single pile, but the expected header keeps only
        // the pile, so the pile wins over the error.
        val table = DataTable(
            id = "t1",
            header_ = listOf(Row(error = "Mangler mål", singlePile = Row.SinglePile("Gran", "12,5"))),
            sections = listOf(
                DataTable.Section(
                    "Levert",
                    listOf(
                        Row(error = "Ingen data"),
                        Row(products = Row.Products(listOf(ProductVolume("Furu", "m3fub", "40")))),
                        Row(summary = Row.Summary(left = StyledText("Sum", FontWeight.PB_FONT_WEIGHT_BOLD), right = StyledText("40", FontWeight.PB_FONT_WEIGHT_SOFT))),
                        Row(),
                    ),
                ),
            ),
        )
        val ui = ReportBuilder(DetailDataSource(), VolumeTypeMapper()).buildReport(table)

        // The header gets the fixed title "header", not the table id "t1".
        assertEquals("header", ui.header?.title)
        assertEquals(listOf(PileRowUi("Gran", "12,5")), ui.header?.rows)
        val rows = ui.sections.single().rows
        // Four rows go in and three come out: the empty Row() has no part and is dropped, while
        // the row with only an error survives as an ErrorRowUi.
        assertEquals(3, rows.size)
        assertEquals(ErrorRowUi("Ingen data"), rows[0])
        assertEquals(ProductsRowUi(listOf(ProductVolumeUi("Furu", "m3fub", "40"))), rows[1])
        // The summary sets no middle text, so the middle slot is null. The proto weights BOLD and
        // SOFT map to the table weights BOLD and SOFT.
        assertEquals(SummaryRowUi(SummaryTextUi("Sum", TableFontWeight.BOLD), null, SummaryTextUi("40", TableFontWeight.SOFT)), rows[2])
    }

    @Test
    fun cardsKeepEveryRowButOnlyCellsWithTextOrVolume() {
        val cards = Cards(
            listOf(
                Cards.Page(
                    "Side 1",
                    listOf(
                        Cards.Row(listOf(Cards.Cell(text = StyledText("Gran")), Cards.Cell(), Cards.Cell(volume = ProductVolume("Gran", "m3fub", "3")))),
                        Cards.Row(listOf(Cards.Cell())),
                    ),
                ),
            ),
        )
        val page = ReportConverter(DetailDataSource(), VolumeTypeMapper(), VolumeMapper()).convert(cards).pages.single()

        assertEquals("Side 1", page.title)
        assertEquals(2, page.rows.size)
        val cells = page.rows[0].cells
        // Three cells go in and two come out: the middle Cell(), with neither text nor volume, is
        // dropped.
        assertEquals(2, cells.size)
        // A StyledText built without a weight comes out as NORMAL.
        assertEquals(CardsFontWeight.NORMAL, assertIs<TextCellUi>(cells[0]).weight)
        assertIs<VolumeCellUi>(cells[1])
        // A row whose only cell is empty is kept, with an empty cell list.
        assertEquals(emptyList(), page.rows[1].cells)
    }
}
