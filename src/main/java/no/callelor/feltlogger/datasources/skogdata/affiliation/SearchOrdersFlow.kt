/*
 * Builds a cold flow that runs one contractor-order search per collection, with all search filters
 * fixed when the object is created. Each collector first sees LoadingState.Loading, then exactly
 * one of Success with the service's list or ErrorResult carrying the caught exception.
 */
package no.callelor.feltlogger.datasources.skogdata.affiliation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto

/**
 * Flow that searches contractor orders: emits the loading state, then the
 * result or the error.
 */
internal class SearchOrdersFlow(
    private val service: AffiliationService,
    private val orgNum: String,
    private val freeText: String,
    private val departmentFilter: String,
    private val everythingProduced: Boolean,
    private val everythingDeliveredToRoad: Boolean,
) {
    /**
     * Because this is a cold flow, every collection calls the service again; collecting twice runs
     * two searches.
     */
    operator fun invoke(): Flow<ModelResult<List<SearchResultOrderItemDto>>> = flow {
        emit(LoadingState.Loading)
        val res = try {
            service.contractorOrders.searchContractorOrders(
                orgNum = orgNum,
                freeText = freeText,
                departmentNumberOrName = departmentFilter,
                everythingProduced = everythingProduced,
                everythingDeliveredToRoad = everythingDeliveredToRoad,
            )
        } catch (e: Exception) {
            Logger.error(service.logTag, "Failed for search: $freeText", e)
            emit(ErrorResult(e))
            // Ends the flow right after ErrorResult, so a failed search never reaches the Success
            // emission below.
            return@flow
        }
        emit(Success(res))
    }
}
