/*
 * Requests a production report for an area within one order. The org number, order ID and polygon
 * go into a single ProductionReportForAreaRequest, which is sent through the injected service's
 * data source inside namedCall.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.util.namedCall
import no.callelor.common.ProductionReportForAreaRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.viewmodels.ProductionReportForArea

class ProductionReportDataSource(private val service: GoInitializer) {
    /**
     * esriPolygonJSON is forwarded as a raw string and is not parsed or checked here.
     */
    suspend fun productionReportForArea(orgNum: String, orderId: String, esriPolygonJSON: String): ProductionReportForArea {
        return namedCall("productionReportForArea") {
            service.dataSource.runRequest(
                    "ProductionReportForAreaVM",
                    ProductionReportForAreaRequest(orgNum, orderId, esriPolygonJSON),
                    ProductionReportForAreaRequest.ADAPTER,
                    ProductionReportForArea.ADAPTER)
        }
    }
}
