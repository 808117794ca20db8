/*
 * Turns a contractor order repository into flows for an organisation's orders. observe emits a
 * single order title and sends any error to OrderTitleErrorHandler, which is given this service,
 * the org number and the order id. searchOrders passes its filters to SearchOrdersFlow, and
 * invoking that object yields the result flow.
 */
package no.callelor.feltlogger.datasources.skogdata.affiliation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.ModelResult
import no.callelor.common.model.LoadingState
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository

/** The contractor orders an organisation's jobs come from: their search and titles. */
class AffiliationService(val contractorOrders: ContractorOrderRepository) {
    val logTag = "AffiliationService"

    /** The order's title; "" when it cannot be loaded. */
    fun observe(orgNum: String, orderId: String): Flow<String> =
        flow { emit(contractorOrders.getTitleForContractorOrder(orgNum, orderId)) }
            .catch { OrderTitleErrorHandler(this@AffiliationService, orgNum, orderId).handle(this, it) }

    /**
     * Each call builds a new SearchOrdersFlow from this service and the filters, then invokes it,
     * so what the returned flow emits is decided there.
     */
    fun searchOrders(
        orgNum: String,
        freeText: String,
        departmentFilter: String,
        everythingProduced: Boolean,
        everythingDeliveredToRoad: Boolean,
    ): Flow<ModelResult<List<SearchResultOrderItemDto>>> =
        SearchOrdersFlow(this, orgNum, freeText, departmentFilter, everythingProduced, everythingDeliveredToRoad)()
}

internal suspend fun ContractorOrderRepository.searchContractorOrders(
    orgNum: String,
    freeText: String,
    departmentNumberOrName: String,
    everythingProduced: Boolean,
    everythingDeliveredToRoad: Boolean,
): List<SearchResultOrderItemDto> = searchContractorOrders(orgNum, freeText, departmentNumberOrName, everythingProduced, everythingDeliveredToRoad)

/** Loading, as the order search emits it. */
internal val LoadingState.Loading: ModelResult<Nothing> get() = this
