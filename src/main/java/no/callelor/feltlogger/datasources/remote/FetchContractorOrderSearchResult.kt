/*
 * Fetches only the search-result row for one organisation number and order id from the
 * repository's data source and decodes its JSON body into a ContractorOrderSearchResult.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.OrderRequest
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto

internal class FetchContractorOrderSearchResult constructor(
    private val repository: ContractorOrderRepository,
    private val orgNum: String,
    private val orderId: String
) {
    suspend operator fun invoke(): SearchResultOrderItemDto.ContractorOrderSearchResult? {
        return  with(repository.database.getDataSource()) {
            val orderString = getContractorOrderSearchResultRow(OrderRequest(
                orgNumber = orgNum,
                orderId = orderId)).body()

            // The decoded value is the last expression of the with block, so it becomes invoke's
            // result; a malformed body throws rather than producing null.
            val repositoryJson = repository.jsonConverter.get()
            repositoryJson.run {
                decodeFromString(SearchResultOrderItemDto.ContractorOrderSearchResult.serializer(),
                    orderString)
            }
        }
    }
}
