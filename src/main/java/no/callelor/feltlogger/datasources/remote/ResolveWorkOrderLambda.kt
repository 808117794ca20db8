/*
 * Sends one ResolveWorkOrderStatus request through the client's data source, packing the
 * organisation number, file list and order id, and returns the decoded response without any
 * ApiRequests.retry wrapper.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.ResolveWorkOrderRequest
import no.callelor.common.ResolveWorkOrderResponse

internal suspend fun WorkOrderService.ResolveWorkOrderLambda(
    orgNum: String,
    fileList: List<String>,
    orderId: String,
): ResolveWorkOrderResponse {
    return client.dataSource.runRequest(
        method = "ResolveWorkOrderStatus",
        request = ResolveWorkOrderRequest(orgNum, fileList, orderId),
        requestSerializer = ResolveWorkOrderRequest.ADAPTER,
        responseSerializer = ResolveWorkOrderResponse.ADAPTER,
    )
}
