/*
 * Turns a cache entry's availability and an order's status into a lock flag for one order and
 * operation. The public constructor builds both source functions, while the private one accepts
 * them directly. isLocked reads a single value from the combined flow.
 */
package no.callelor.feltlogger.datasources.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import no.callelor.common.GetOrderStatusResponse
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.skogdata.job.JobFilter
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource

class LockStatusChecker private constructor(
    private val lockEnabled: (String) -> Flow<Boolean>,
    private val orderStatus: (String, String) -> Flow<GetOrderStatusResponse?>,
) {

    /**
     * Locking counts as enabled whenever the cached entry for the order reports isAvailable().
     */
    constructor(
        cacheSource: CacheSource,
        orderStatusSource: OrderStatusDataSource,
    ) : this(
        lockEnabled = { orderId -> cacheSource.observe(orderId).map { it.isAvailable() } },
        orderStatus = { orderId, operationId ->
            orderStatusSource.orderStatusFlow(orderId, operationId, refresh = false)
        },
    )

    // Locked only when locking is enabled and the order status marks the job as locked.
    fun observeLocked(
        orderId: String,
        operationId: String,
    ): Flow<Boolean> {
        // Waits until both flows have emitted, then recomputes on every new value; a null status
        // means unlocked, and repeated results are dropped.
        return combine(
            lockEnabled(orderId),
            orderStatus(orderId, operationId),
        ) { enabled, status ->
            enabled && status != null && JobFilter.isLocked(status)
        }
            .distinctUntilChanged()
    }

    suspend fun isLocked(
        orderId: String,
        operationId: String,
    ): Boolean {
        // Suspends until both sources have emitted, then stops collecting.
        return observeLocked(orderId, operationId).first()
    }
}
