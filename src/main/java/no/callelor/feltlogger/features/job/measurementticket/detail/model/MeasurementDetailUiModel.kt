package no.callelor.feltlogger.features.job.measurementticket.detail.model

/**
 * Presentation model of a measurement ticket's details.
 * [info] Holds the name/value rows of the ticket.
 * [assortmentTable] Holds the table sections of the ticket.
 */
data class MeasurementDetailUiModel(
    val info: List<NameValueIcon>,
    val assortmentTable: List<TableSection>
)
