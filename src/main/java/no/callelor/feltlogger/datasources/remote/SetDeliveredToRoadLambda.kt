/*
 * Captures an organization number, an order id and a flag. On invoke it sends them through the
 * facade's data source and returns the empty response.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.OrderRequest
import no.callelor.common.SetDeliveredToRoadRequest

internal class SetDeliveredToRoadLambda(private val facade: GoServiceFacade, private val orgNum: String, private val orderId: String, private val value: Boolean) {

    suspend operator fun invoke(): EmptyResponse =
            facade.api.dataSource.runRequest(
                "SetEverythingDeliveredToRoad",
                SetDeliveredToRoadRequest(OrderRequest(orgNum, orderId), value),
                SetDeliveredToRoadRequest.ADAPTER,
                EmptyResponse.ADAPTER
            )
}
