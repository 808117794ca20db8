/*
 * Sends one SignWorkOrderInstruction request through the client's data source with the
 * organisation, order, file name and role, and returns the decoded response without any
 * ApiRequests.retry wrapper.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.SignWorkOrderRequest
import no.callelor.common.SignWorkOrderResponse

internal suspend fun WorkOrderService.SignWorkOrderLambda(
    orgNum: String,
    orderId: String,
    fileName: String,
    role: String,
): SignWorkOrderResponse {
    return client.dataSource.runRequest(
        method = "SignWorkOrderInstruction",
        request = SignWorkOrderRequest(orgNum, orderId, fileName, role),
        requestSerializer = SignWorkOrderRequest.ADAPTER,
        responseSerializer = SignWorkOrderResponse.ADAPTER,
    )
}
