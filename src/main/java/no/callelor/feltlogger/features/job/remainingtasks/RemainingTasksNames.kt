package no.callelor.feltlogger.features.job.remainingtasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.OrderStatusResponse
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.features.job.edit.EditGuard
import app.resources.packedString

// The names the remaining-tasks repository and map editor call their sources by.

/** One of an order's status flags (signed in, signed out, completed), by name. */
typealias OrderStatus = Boolean

val OrderStatusResponse.statuses: Map<String, OrderStatus?>
    get() = mapOf(
        "signedInProd" to signedInProd, "signedInForw" to signedInForw, "signedOutProd" to signedOutProd,
        "signedOutForw" to signedOutForw, "forwCompleted" to forwCompleted, "prodCompleted" to prodCompleted,
    )

/** The desktop keeps no order status offline, so the online status is the one read. */
fun CacheSource.observeOrderStatus(orgNum: String): Flow<OrderStatusResponse?> = flowOf(null)

fun OrderStatusDataSource.orderStatusFlow(orgNum: String, orderId: String) = orderStatusFlow(orgNumber = orgNum, orderId = orderId)

fun RemainingTasksDataSource.observeOrgTasks(orgNum: String) = observeRemainingTasks(orgNum)

/** Runs [branch] under the guard; a failure calls [alternativeAction] when one is given, else the guard's own notice. */
internal suspend fun EditGuard.runGuarded(
    orderId: String,
    alternativeAction: (suspend () -> Unit)? = null,
    branch: suspend (check: () -> Boolean) -> Boolean,
): Boolean = if (alternativeAction == null) runGuarded(orderId, action = branch) else runGuarded(orderId, alternativeAction, branch)

object ResourceKeys {
    object KeyLocale {
        val instance: KeyLocale get() = this
    }

    object ShareKeys {
        fun orderToast(locale: KeyLocale) = packedString("no.callelor.feltlogger.features.job.remainingtasks", "order_toast", 53, 67, 61, 71)
    }
}
