/*
 * Runs service-order calls through the injected service's data source, each wrapped in namedCall.
 * Order status is sent as an adapter-encoded runRequest, while export goes through the data
 * source's own exportServiceOrder method.
 */
package no.callelor.feltlogger.datasources.remote

import serviceorder.ExportServiceOrderResponse
import no.callelor.util.namedCall
import no.callelor.common.GetOrderStatusRequest
import no.callelor.common.GetOrderStatusResponse
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class ServiceOrderDataSource(private val service: GoInitializer) {
    /**
     * Callers that omit skipEverythingProdForwCall send true, so only callers that pass false
     * explicitly send false.
     */
    suspend fun getOrderStatus(orgNum: String, orderId: String, skipEverythingProdForwCall: Boolean = true): GetOrderStatusResponse {
        return namedCall("GetOrderStatus") {
            service.dataSource.runRequest("GetOrderStatus", GetOrderStatusRequest(orgNum, orderId, skipEverythingProdForwCall), GetOrderStatusRequest.ADAPTER, GetOrderStatusResponse.ADAPTER)
        }
    }

    /**
     * contractorOrderId is handed straight to the data source, and its reply type comes from the
     * serviceorder package rather than from common.
     */
    suspend fun exportServiceOrder(orgNum: String, contractorOrderId: String): ExportServiceOrderResponse {
        return namedCall("exportServiceOrder") {
            service.dataSource.exportServiceOrder(orgNum, contractorOrderId)
        }
    }

    companion object {
        /** The version of the order status calls this source makes. */
        const val apiVersion = 1
    }
}
