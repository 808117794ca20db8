/*
 * Fetches two string resources through the ResourceProvider and turns a
 * PBMeasurementTicketDetailViewModel into a MeasurementDetailUiModel. toUiModel maps each info
 * entry to a NameValueIcon, converting its icon with the DetailDataSource. It maps each section
 * that has a table to a TableSection whose table comes from the ReportBuilder. Info rows and
 * sections keep their input order.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail.model

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketDetailViewModel
import app.resources.AppStrings
import resources.measurementTicket
import resources.measurementTicketsFailed

class MeasurementDetailSource(
    private val source: ResourceProvider,
    private val iconMapper: DetailDataSource,
    private val tableMapper: ReportBuilder
) {
    suspend fun fetchInfo() = source.get(AppStrings.measurementTicketsFailed)

    fun toUiModel(viewModel: PBMeasurementTicketDetailViewModel): MeasurementDetailUiModel {
        val info: List<NameValueIcon> = viewModel.info
            .map { infoDetail ->
                NameValueIcon(infoDetail.name, infoDetail.value, iconMapper.toDocType(infoDetail.icon))
            }

        // Sections without a table are left out
        val assortmentTable: List<TableSection> = viewModel.tableSections
            .filter { it.table != null }
            .map { tableDetailSection ->
                val table = tableMapper.buildReport(tableDetailSection.table!!)
                // The filter above keeps only sections whose table is non-null, which the !!
                // conversion relies on.
                TableSection(tableDetailSection.title, table)
            }
        return MeasurementDetailUiModel(info, assortmentTable)
    }

    suspend fun fetchAssortmentTable() = source.get(AppStrings.measurementTicket)
}
