/*
 * Renders design components under AppTheme with a Compose test rule and checks what reaches the
 * semantics tree. Each test builds a UI model by hand, sets it as content and asserts that a node
 * exists for every expected text. The dialog and table tests then click one node and read the
 * callback's effect inside runOnIdle, once the click has been processed.
 */
package no.callelor.design

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlin.test.assertEquals
import no.callelor.common.model.MessageDialogModel
import no.callelor.design.components.model.cards.CardsFontWeight
import no.callelor.design.components.model.cards.CardsPageUi
import no.callelor.design.components.model.cards.CardsRowUi
import no.callelor.design.components.model.cards.CardsTextStyle
import no.callelor.design.components.model.cards.CardsUi
import no.callelor.design.components.model.cards.CardsView
import no.callelor.design.components.model.cards.TextCellUi
import no.callelor.design.components.model.cards.VolumeCellUi
import no.callelor.design.components.model.table.ErrorRowUi
import no.callelor.design.components.model.table.PileRowUi
import no.callelor.design.components.model.table.ProductVolumeUi
import no.callelor.design.components.model.table.ProductsRowUi
import no.callelor.design.components.model.table.SummaryRowUi
import no.callelor.design.components.model.table.SummaryTextUi
import no.callelor.design.components.model.table.TableFontWeight
import no.callelor.design.components.model.table.TableRowUi
import no.callelor.design.components.model.table.TableSectionUi
import no.callelor.design.components.model.table.TableUi
import no.callelor.design.compose.components.table.DataTable
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.designsystem.compose.ui.dialog.message.MessageDialog
import org.junit.Rule
import org.junit.Test

class DesignComponentsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun messageDialogShowsTitleAndMessageAndReportsItsButton() {
        var confirmed = 0
        // The trailing lambda is the dialog's button callback; each press adds one to confirmed.
        rule.setContent { AppTheme { MessageDialog(MessageDialogModel("Please update the app", "Update needed")) { confirmed++ } } }
        rule.onNodeWithText("Update needed").assertExists()
        rule.onNodeWithText("Please update the app").assertExists()
        // The OK label comes from the dialog itself; the model supplies neither button text.
        rule.onNodeWithText("OK").performClick()
        // Read in runOnIdle so the click has been handled before the count is checked.
        rule.runOnIdle { assertEquals(1, confirmed) }
    }

    @Test
    fun dataTableShowsEveryRowAndValueAndReportsRowClicks() {
        val pile = PileRowUi("Spruce saw log", "12.5")
        // The header is a SummaryRowUi with a null middle cell; the two body sections mix pile,
        // error and product rows, so each of these row kinds must render.
        val table = TableUi(
            "t1",
            TableSectionUi("header", listOf(SummaryRowUi(SummaryTextUi("Assortment", TableFontWeight.BOLD), null, SummaryTextUi("m3", TableFontWeight.SOFT)))),
            listOf(
                TableSectionUi("Produced", listOf(pile, ErrorRowUi("Volume file unreadable"))),
                TableSectionUi("Forwarded", listOf(ProductsRowUi(listOf(ProductVolumeUi("Pine pulp", "m3fub", "7.0"), ProductVolumeUi("Birch", "m3sub", "3.25"))))),
            ),
        )
        // Collects the rows handed to onRowClick, in order.
        val clicked = mutableListOf<TableRowUi>()
        rule.setContent { AppTheme { DataTable(table, title = "Volumes", onRowClick = { clicked += it }) } }
        listOf("Volumes", "Assortment", "m3", "Produced", "Spruce saw log", "12.5", "Volume file unreadable", "Forwarded",
            "Pine pulp", "m3fub", "7.0", "Birch", "m3sub", "3.25").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Spruce saw log").performClick()
        // One click on the pile's name reports exactly one row, equal to the pile model the table
        // was built from.
        rule.runOnIdle { assertEquals(listOf<TableRowUi>(pile), clicked) }
    }

    @Test
    fun cardsShowEveryPageRowAndCell() {
        // Two pages with text cells of both weights and styles plus volume cells, so each cell
        // kind must render.
        val cards = CardsUi(
            listOf(
                CardsPageUi("Today", listOf(CardsRowUi(listOf(TextCellUi("Loads", CardsFontWeight.BOLD, CardsTextStyle.Normal), VolumeCellUi("41 m3"))))),
                CardsPageUi("Week", listOf(
                    CardsRowUi(listOf(TextCellUi("Late", CardsFontWeight.SOFT, CardsTextStyle.Caution))),
                    CardsRowUi(listOf(VolumeCellUi("212 m3"))),
                )),
            ),
        )
        rule.setContent { AppTheme { CardsView(cards) } }
        // Texts of both pages must exist at once, so CardsView composes every page, not just the
        // first.
        listOf("Today", "Loads", "41 m3", "Week", "Late", "212 m3").forEach { rule.onNodeWithText(it).assertExists() }
    }
}
