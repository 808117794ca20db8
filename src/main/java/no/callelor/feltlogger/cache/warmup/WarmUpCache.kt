/*
 * Warms caches for one order: it fetches the order's record, asks the cache source which data sets
 * are available for the record's order id, and starts one asynchronous load for each available set
 * in the caller's scope. Each load is paired with a resolved display text. Every load is started
 * before any is awaited, so they run concurrently. The function then returns the texts of the
 * loads that reported false, joined with commas.
 */
package no.callelor.feltlogger.cache.warmup

import kotlinx.coroutines.CoroutineScope
import no.callelor.common.Logger
import app.resources.Strings
import resources.alternativeMeasurements
import resources.keyFigures
import resources.map
import resources.maskinQueue
import resources.measurementByUser
import resources.measurementTicket

suspend fun CoroutineScope.warmUpCache(
    cacheWarmer: CacheWarmer,
    orderId: String,
    orgNum: String,
): String {
    // The fetched record's id, not the caller's orderId, keys the availability check and every
    // load; the caller's orderId is passed on only as jobToken.
    val record = cacheWarmer.skogJobSource.fetchRecord(orderId, orgNum)
    val recordOrderId = record.orderId
    val orderTs = record.lastModified
    val orderAvailable = cacheWarmer.cacheSource.availability(recordOrderId)
    val resourceProvider = cacheWarmer.resourceProvider

    val tasks = mutableListOf<WarmUpTask>()

    if (orderAvailable.hasThisWeek) {
        val deferred = cacheWarmer.loadThisWeekAsync(
            scope = this,
            orderId = recordOrderId,
            jobToken = orderId,
            orderTs = orderTs.toString(),
        )
        val task = WarmUpTask(
            deferred = deferred,
            text = resourceProvider.resolve(Strings.keyFigures),
        )

        tasks.add(task)
    }

    if (orderAvailable.hasVhWaiting) {
        val deferred = cacheWarmer.loadVhWaitingAsync(
            scope = this,
            orderId = recordOrderId,
            jobToken = orderId,
        )

        val task = WarmUpTask(
            deferred = deferred,
            text = resourceProvider.resolve(Strings.maskinQueue),
        )

        tasks.add(task)
    }

    if (orderAvailable.hasHistory) {
        val deferred = cacheWarmer.loadHistoryAsync(
            scope = this,
            orderId = recordOrderId,
            jobToken = orderId,
        )
        val task = WarmUpTask(
            deferred = deferred,
            text = resourceProvider.resolve(Strings.measurementByUser),
        )

        tasks.add(task)
    }

    if (orderAvailable.hasMachine) {
        // The machine and alternatives loads get no jobToken; this one takes the timestamp as a
        // string, and the alternatives load below takes it unconverted.
        val deferred = cacheWarmer.loadMachineAsync(
            scope = this,
            orderId = recordOrderId,
            orderTs.toString(),
        )
        val task = WarmUpTask(
            deferred = deferred,
            text = resourceProvider.resolve(Strings.measurementTicket),
        )
        tasks.add(task)
    }

    if (orderAvailable.hasAlternatives) {
        val deferred = cacheWarmer.loadAlternativesAsync(
            scope = this,
            orderId = recordOrderId,
            orderTs = orderTs,
        )
        val task = WarmUpTask(
            deferred = deferred,
            text = resourceProvider.resolve(Strings.alternativeMeasurements),
        )
        tasks.add(task)
    }

    if (orderAvailable.hasOverlap) {
        val deferred = cacheWarmer.loadOverlapAsync(
            scope = this,
            orderId = recordOrderId,
            jobToken = orderId,
        )
        val task = WarmUpTask(
            deferred = deferred,
            text = resourceProvider.resolve(Strings.map),
        )
        tasks.add(task)
    }

    // Collects the texts of the tasks whose loading did not succeed
    val res = if (tasks.isEmpty()) "" else {
        buildList {
            tasks.forEach { task ->
                val taskSuccess = task.deferred.await()
                val text = if (!taskSuccess) {
                    task.text
                } else null
                if (text != null) {
                    add(text)
                }
            }
        }.joinToString()
    }

    // An empty list after "Fails:" means no load failed or none was started.
    Logger.log(cacheWarmer.tag, "Warm up cache result. Fails: $res")

    return res
}
