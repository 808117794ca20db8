/*
 * Exposes production reports for an area as a cold flow that emits Loading, then Content with the
 * fetched tabular data.
 */
package no.callelor.feltlogger.datasources.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.datasources.remote.ProductionReportDataSource
import no.callelor.feltlogger.viewmodels.ProductionReportForArea

class MapProductionReportDataSource(private val source: ProductionReportDataSource) {
    private val tag = "MapProductionReportDataSource"

    fun loadReports(orgNum: String, orderId: String, imprUrl: String): Flow<ModelResult<ProductionReportForArea>> {
        return flow {
            emit(ModelResult.Loading)
            // An exception thrown here is not caught, so it ends the flow for the collector.
            emit(ModelResult.Content(source.getTabularDataJson(orgNum, orderId, imprUrl)))
        }
    }
}
