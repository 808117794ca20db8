/*
 * Models report cards as pages of rows of cells and draws them. CardsView puts each page in a
 * full-width card. The card shows the page title when it is not blank, then each row's cells side
 * by side. A text cell's colour follows its style, and for the Normal style also its weight. BOLD
 * makes the text bold under any style. Volume cells show their text in the titleSmall style. Pages
 * are 12dp apart, and rows 8dp apart inside a card's 16dp padding.
 */
package no.callelor.design.components.model.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import StatusColors

enum class CardsFontWeight { NORMAL, SOFT, BOLD }

/** What a card text signals by its colour. */
enum class CardsTextStyle { Normal, Success, Caution, Error }

/**
 * A closed set of cells, so the when in CardsView has to handle every kind.
 */
sealed interface CardsCellUi

data class TextCellUi(val text: String, val weight: CardsFontWeight, val style: CardsTextStyle) : CardsCellUi

data class VolumeCellUi(val volume: String) : CardsCellUi

data class CardsRowUi(val cells: List<CardsCellUi>)

data class CardsPageUi(val title: String, val rows: List<CardsRowUi>)

data class CardsUi(val pages: List<CardsPageUi>)

/** One card per page: its title, then each row with its cells side by side. */
@Composable
fun CardsView(cards: CardsUi, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        cards.pages.forEach { page ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (page.title.isNotBlank()) Text(page.title, style = MaterialTheme.typography.titleMedium)
                    // Rows keep their list order, and cells keep theirs within a row.
                    page.rows.forEach { row ->
                        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp)) {
                            // Every cell gets weight 1f, so three cells in a row split the width
                            // left after the two 12dp gaps into equal thirds.
                            row.cells.forEach { cell ->
                                when (cell) {
                                    is TextCellUi -> Text(
                                        cell.text,
                                        Modifier.weight(1f),
                                        color = when (cell.style) {
                                            // material3's colour scheme has no success role, so
                                            // that colour comes from StatusColors; caution uses
                                            // tertiary.
                                            CardsTextStyle.Success -> StatusColors.getSuccess(colors)
                                            CardsTextStyle.Caution -> colors.tertiary
                                            CardsTextStyle.Error -> colors.error
                                            // SOFT dims only Normal cells, to onSurfaceVariant; a
                                            // Success, Caution or Error cell keeps its colour
                                            // whatever its weight.
                                            CardsTextStyle.Normal -> if (cell.weight == CardsFontWeight.SOFT) colors.onSurfaceVariant else colors.onSurface
                                        },
                                        fontWeight = if (cell.weight == CardsFontWeight.BOLD) FontWeight.Bold else null,
                                    )
                                    is VolumeCellUi -> Text(cell.volume, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
