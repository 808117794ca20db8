/*
 * Converts a Cards message into a CardsUi page by page, row by row and cell by cell, keeping input
 * order at every level. Each cell becomes a text cell, with its weight and style mapped, or a
 * volume cell built through VolumeMapper. Pages and rows always map one to one, while cells can be
 * dropped.
 */
package no.callelor.feltlogger.plan

import no.callelor.common.proto.Cards
import no.callelor.common.proto.FontWeight
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.design.components.model.VolumeTypeMapper
import no.callelor.design.components.model.cards.CardsCellUi
import no.callelor.design.components.model.cards.CardsFontWeight
import no.callelor.design.components.model.cards.CardsPageUi
import no.callelor.design.components.model.cards.CardsRowUi
import no.callelor.design.components.model.cards.CardsUi
import no.callelor.design.components.model.cards.TextCellUi
import no.callelor.design.components.model.cards.VolumeCellUi
import no.callelor.design.components.model.mapping.VolumeMapper

class ReportConverter(
    private val productMapper: DetailDataSource,
    private val locationMapper: VolumeTypeMapper,
    private val volumeMapper: VolumeMapper,
) {

    fun convert(p: Cards): CardsUi {
        val pages = p.pages
        // Presizing fits because each page, and below it each row, adds exactly one output
        // element.
        val pageList = ArrayList<CardsPageUi>(pages.size)
        for (page in pages) {
            val title = page.title
            val rows = page.rows
            val rowList = ArrayList<CardsRowUi>(rows.size)
            for (row in rows) {
                val cells = row.cells
                // Cells may be dropped, so this list can end up shorter than the cells, or empty.
                val cellList = ArrayList<CardsCellUi>()
                for (cell in cells) {
                    val text = cell.text
                    val volume = cell.volume
                    // A text takes precedence over a volume; cells with neither are skipped.
                    val item: CardsCellUi? =
                        if (text != null) {
                            TextCellUi(
                                text.text,
                                when (text.fontWeight) {
                                    FontWeight.PB_FONT_WEIGHT_NORMAL -> CardsFontWeight.NORMAL
                                    FontWeight.PB_FONT_WEIGHT_SOFT -> CardsFontWeight.SOFT
                                    FontWeight.PB_FONT_WEIGHT_BOLD -> CardsFontWeight.BOLD
                                    else -> CardsFontWeight.NORMAL
                                },
                                productMapper.mapStyle(text.style),
                            )
                        } else if (volume != null) VolumeCellUi(volumeMapper.map(volume)) else null

                    if (item != null) cellList.add(item)
                }
                // A row whose cells were all skipped is still added, with an empty cell list.
                rowList.add(CardsRowUi(cellList))
            }
            pageList.add(CardsPageUi(title, rowList))
        }
        return CardsUi(pageList)
    }
}
