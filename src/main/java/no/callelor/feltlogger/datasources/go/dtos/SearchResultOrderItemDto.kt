package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/**
 * One contractor order as the native core lists it (SearchContractorOrdersJSON) or gives it
 * (GetContractorOrder_Full, GetContractorOrder_SearchResultRow): the order, its search-result row,
 * and whether everything is produced and delivered to the road.
 */
@Serializable
data class SearchResultOrderItemDto(
    val contractorOrder: ContractorOrder,
    val searchResult: ContractorOrderSearchResult,
    val status: Status = Status(),
) {
    @Serializable
    data class ContractorOrder(
        val id: String,
        val reference: String = "",
        val comment: String = "",
        val statusCode: Int = 0,
        val contractor: Contractor = Contractor(),
        val isCancelled: Boolean = false,
        val isDelivered: Boolean = false,
        /** The order's number, which names its job folder with the supplier. */
        val orderNum: Long = 0,
    )

    @Serializable
    data class Contractor(val id: String = "", val name: String = "")

    @Serializable
    data class ContractorOrderSearchResult(
        val title: String = "",
        val ioNumber: String = "",
        val volume: String = "",
        val amount: String = "",
    )

    @Serializable
    data class Status(val produced: Boolean = false, val deliveredToRoad: Boolean = false)
}
