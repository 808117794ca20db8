/*
 * Ordered list of report sections, one for each section of the source report.
 */
package no.callelor.feltlogger.features.info.model

data class MapProductionReportUiModel (
    val sections: List<Section>
)
