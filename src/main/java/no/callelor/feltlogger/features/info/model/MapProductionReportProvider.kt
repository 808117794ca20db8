package no.callelor.feltlogger.features.info.model

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.viewmodels.ProductionReportForArea
import no.callelor.design.components.data.detail.DetailDataSource
import resources.ExportKeys
import resources.KeyLocale

class MapProductionReportProvider(
    private val model: ResourceProvider,
    private val mapper: ReportBuilder,
    private val infoDetailMapper: DetailDataSource
) {
    suspend fun load(): Any? {
        // Resolves the resource keyed by ExportKeys for KeyLocale.INSTANCE; the result is untyped,
        // so callers must cast it.
        return model.resolve(ExportKeys.keyFor(KeyLocale.INSTANCE))
    }

    fun toUiModel(report: ProductionReportForArea): MapProductionReportUiModel {
        return MapProductionReportUiModel(
            sections = report.sections.map { section ->
                Section(
                    title = section.title,
                    expanded = section.expanded,
                    info = section.info.map { item ->
                        Info(
                            name = item.name,
                            value = item.value
                        )
                    },
                    table = section.assortments?.let {
                        // Runs only when assortments is non-null; otherwise the section's table
                        // stays null.
                        mapper.buildReport(it)
                    },
                    legend = section.legend.map { item ->
                        Legend(
                            icon = infoDetailMapper.toDocType(item.icon),
                            text = item.text
                        )
                    }
                )
            }
        )
    }

}
