/*
 * Converts a DataTable message into a TableUi whose header and sections hold UI rows, mapping
 * products through DetailDataSource and volume types through VolumeTypeMapper. buildReport walks
 * the header and then every section, handing each row list to buildRows. buildRows picks one row
 * kind per input row, and toWeight turns message font weights into table weights. The class keeps
 * no state beyond the two mappers, so repeated calls do not affect each other.
 */
package no.callelor.feltlogger.plan

import no.callelor.common.proto.DataTable
import no.callelor.common.proto.FontWeight
import no.callelor.common.proto.Row
import no.callelor.common.proto.StyledText
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.design.components.model.VolumeTypeMapper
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

class ReportBuilder(
    private val productMapper: DetailDataSource,
    private val volumeMapper: VolumeTypeMapper,
) {

    /**
     * The header becomes a section titled "header"; the other sections keep their titles and
     * order, and a section without rows gets an empty row list.
     */
    fun buildReport(table: DataTable): TableUi =
        TableUi(
            table.id,
            TableSectionUi(
                "header",
                buildRows(table.header),
            ),
            table.sections.map { section ->
                TableSectionUi(
                    section.title,
                    buildRows(section.rows),
                )
            },
        )

    // Only the first present part of a row is shown, checked in this order.
    private fun buildRows(rows: List<Row>): List<TableRowUi> = rows.flatMap { row ->
        val error = row.error
        val products = row.products
        val summary = row.summary
        val singlePile = row.singlePile
        // The branches are tried as singlePile, then error, then products, then summary, whatever
        // order the values are read in above. A row with none of them yields no UI row, so the
        // result can be shorter than the input.
        when {
            singlePile != null -> listOf(
                PileRowUi(
                    productMapper.map(singlePile.product),
                    singlePile.volume,
                ),
            )

            error != null -> listOf(
                ErrorRowUi(
                    error
                ),
            )

            // Volumes keep their input order; an empty volume list still gives one ProductsRowUi
            // with no entries.
            products != null -> listOf(
                ProductsRowUi(
                    products.volumes.map { volume ->
                        ProductVolumeUi(
                            productMapper.map(volume.product),
                            volumeMapper.map(volume.volumeType),
                            volume.value,
                        )
                    }
                ),
            )

            // Each of the three positions is optional and stays null when absent; all three use
            // the same weight mapping.
            summary != null -> listOf(
                SummaryRowUi(
                    summary.left?.let { text ->
                        SummaryTextUi(
                            text.text,
                            toWeight(text),
                        )
                    },
                    summary.center?.let { text ->
                        SummaryTextUi(
                            text.text,
                            toWeight(text),
                        )
                    },
                    summary.right?.let { text ->
                        SummaryTextUi(
                            text.text,
                            toWeight(text),
                        )
                    }
                ),
            )

            else -> emptyList()
        }
    }

    /**
     * Any weight other than the three listed, including unrecognised values, falls back to NORMAL.
     */
    private fun toWeight(text: StyledText): TableFontWeight =
        when (text.fontWeight) {
            FontWeight.PB_FONT_WEIGHT_NORMAL -> TableFontWeight.NORMAL
            FontWeight.PB_FONT_WEIGHT_SOFT -> TableFontWeight.SOFT
            FontWeight.PB_FONT_WEIGHT_BOLD -> TableFontWeight.BOLD
            else -> TableFontWeight.NORMAL
        }
}
