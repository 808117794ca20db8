/*
 * Fetches an order's remote status whenever its flow is collected and again each time the shared
 * refresh counter changes; flatMapLatest cancels any fetch still running when a new counter value
 * arrives. A failed fetch becomes a null status, and the predicate given to filterFlow accepts
 * null only when refresh is true.
 */
package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.callelor.common.GetOrderStatusResponse
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource

/**
 * Implementation of event source that fetches order status on the fly, i.e. when collected.
 *
 */
class OrderStatusDataSource(
    private val source: ServiceOrderDataSource
) {
    companion object {
        @JvmField
        val SOURCE_ID = ServiceOrderDataSource.apiVersion
    }
    private val tag = "OrderStatusDataSource"
    /**
     * StateFlow hands its current value to each new collector, so collecting starts one fetch
     * right away.
     */
    private val refreshCounter = MutableStateFlow(1)

    fun orderStatusFlow(orgNumber: String, orderId: String, refresh: Boolean = true) = filterFlow(
        refreshCounter
            .flatMapLatest {
                flow<GetOrderStatusResponse?> {
                    Logger.b(tag, "Update order status for order $orderId and $orgNumber")
                    val exportedOrder = try {
                        source.getOrderStatus(orgNumber, orderId)
                    } catch (e: Exception) {
                        Logger.d(tag, "Failed to get order status", e)
                        null
                    }
                    emit(exportedOrder)
                }
            }
    ) { status -> refresh || status != null }


    /**
     * StateFlow skips equal values, so the counter must change, for example from 1 to 2, to
     * restart the fetch in every active flow.
     */
    suspend fun incrementRefreshCounter() = refreshCounter.emit(refreshCounter.value + 1)
}
