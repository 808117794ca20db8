/*
 * Runs a free-text search for one organisation's contractor orders and decodes the JSON body of
 * the response into a list of order items. The department filter is sent as the department GLN
 * number. everythingProduced is sent as allKeyFigures and everythingDeliveredToRoad as
 * extendedOrders.
 */
package no.callelor.feltlogger.datasources.remote

import kotlinx.serialization.decodeFromString
import no.callelor.common.ApiResponse
import no.callelor.common.SearchOrdersRequest
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto

internal class SearchContractorOrders constructor(
    private val repository: ContractorOrderRepository,
    private val orgNum: String,
    private val freeText: String,
    private val departmentFilter: String,
    private val everythingProduced: Boolean,
    private val everythingDeliveredToRoad: Boolean
) {
    suspend operator fun invoke(): List<SearchResultOrderItemDto> {
        return with(repository.database.getDataSource()) {
            val f = post(
                    "SearchContractorOrdersJSON",
                    SearchOrdersRequest(
                            orgNumber = orgNum,
                            freeText = freeText,
                            departmentGlnNumber = departmentFilter,
                            allKeyFigures = everythingProduced,
                            extendedOrders = everythingDeliveredToRoad
                    ),
                    SearchOrdersRequest.ADAPTER,
                    ApiResponse.ADAPTER
            )
            repository.jsonConverter.get().run {
                // The reified decodeFromString infers the list serializer from the type argument;
                // an empty JSON array gives an empty list, and malformed JSON throws.
                decodeFromString<List<SearchResultOrderItemDto>>(f.body())
            }
        }
    }
}
