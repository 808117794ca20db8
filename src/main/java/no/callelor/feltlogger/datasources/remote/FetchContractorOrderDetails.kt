/*
 * Builds one combined order item by making two remote calls in sequence for the same organisation
 * number and order id. The first fetches the search-result row and the second posts
 * GetContractorOrder_Full with allKeyFigures false. Each JSON body is decoded with the
 * repository's converter, and the two results are paired.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.ApiResponse
import no.callelor.common.OrderRequest
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto

internal class FetchContractorOrderDetails constructor(
    private val repository: ContractorOrderRepository,
    private val orgNum: String,
    private val orderId: String) {
    suspend operator fun invoke(): SearchResultOrderItemDto? {
        val orderString = repository.database.getDataSource().getContractorOrderSearchResultRow(OrderRequest(
            orgNumber = orgNum,
            orderId = orderId)).body()

        val orderFullString = repository.database.getDataSource().post(
            "GetContractorOrder_Full",
            OrderRequest(
                orgNumber = orgNum,
                orderId = orderId,
                allKeyFigures = false),
            OrderRequest.ADAPTER, ApiResponse.ADAPTER).body()

        val resultOrder = repository.jsonConverter.get().run {
            decodeFromString(SearchResultOrderItemDto.ContractorOrder.serializer(), orderFullString)
        }

        val searchResult = repository.jsonConverter.get().run {
            decodeFromString(SearchResultOrderItemDto.ContractorOrderSearchResult.serializer(), orderString)
        }
        // The return type is nullable, but this constructor call means invoke never returns null;
        // a body that fails to decode throws from decodeFromString instead.
        return SearchResultOrderItemDto(resultOrder, searchResult)
    }
}
