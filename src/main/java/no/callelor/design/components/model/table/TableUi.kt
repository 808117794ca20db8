package no.callelor.design.components.model.table

enum class TableFontWeight { NORMAL, SOFT, BOLD }

/** One row of a report table. */
sealed interface TableRowUi

/** A single pile: its product and volume. */
data class PileRowUi(val product: String, val volume: String) : TableRowUi

data class ErrorRowUi(val error: String) : TableRowUi

data class ProductVolumeUi(val product: String, val volumeType: String, val value: String)

/** Volumes by product and volume type, one line each. */
data class ProductsRowUi(val volumes: List<ProductVolumeUi>) : TableRowUi

data class SummaryTextUi(val text: String, val weight: TableFontWeight)

/** A summary line with up to three texts, left, centre and right. */
data class SummaryRowUi(val left: SummaryTextUi?, val center: SummaryTextUi?, val right: SummaryTextUi?) : TableRowUi

data class TableSectionUi(val title: String, val rows: List<TableRowUi>)

/** A report table: an optional header section, then titled sections. */
data class TableUi(val id: String, val header: TableSectionUi?, val sections: List<TableSectionUi>)
