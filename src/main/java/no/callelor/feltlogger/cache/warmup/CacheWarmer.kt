package no.callelor.feltlogger.cache.warmup

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import no.callelor.api.callApi
import no.callelor.common.ContractorOrderReference
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.remote.dataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource

/** The cache warmer: the job list's job fetcher, which warms a job's data once it is added. */
typealias CacheWarmer = no.callelor.feltlogger.domain.jobs.JobFetcher

/** A job's order as the warm-up reads it: [orderId] names the order, [lastModified] is when the core last synchronised its data. */
class WarmUpRecord(val orderId: ContractorOrderReference, val lastModified: Double)

/** A started load of one kind, and its text for the failure message. */
class WarmUpTask(val deferred: Deferred<Boolean>, val text: String)

/** Which kinds of an order's data its organisation has enabled. */
class OrderAvailability(
    val hasThisWeek: Boolean,
    val hasVhWaiting: Boolean,
    val hasHistory: Boolean,
    val hasMachine: Boolean,
    val hasAlternatives: Boolean,
    val hasOverlap: Boolean,
)

/** [orderId] of [orgNum] with the core's last synchronisation of its data. */
suspend fun SkogJobSource.fetchRecord(orderId: String, orgNum: String): WarmUpRecord =
    callApi("GetOrderDataSyncStatus") { goApi.api.dataSource.getOrderDataSyncStatus(orgNum, orderId) }
        .let { WarmUpRecord(ContractorOrderReference(orgNum, orderId), maxOf(it.lastUploadAt, it.lastDownloadAt)) }

/**
 * The kinds the order's organisation has enabled in SkogData: the volume pages and the map with
 * SkogData, key figures, measurement tickets and wreck and downgrade as their features.
 */
suspend fun CacheSource.availability(orderId: ContractorOrderReference): OrderAvailability {
    val enabled = observe(orderId.orgNum).first()
    val features = DataAvailability(orderId.orgNum, enabled.features)
    return OrderAvailability(
        hasThisWeek = features.hasKeyFigures(),
        hasVhWaiting = enabled.isEnabled(),
        hasHistory = enabled.isEnabled(),
        hasMachine = features.hasMeasuringTickets(),
        hasAlternatives = features.hasWreckAndDowngrade(),
        hasOverlap = enabled.isAvailable(),
    )
}
