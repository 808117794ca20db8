/*
 * Forwards only values whose order id equals jobKey; every value must be a DownloadMapOffline,
 * since the cast throws otherwise.
 */
package no.callelor.feltlogger.datasources.map.tiles

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline

internal class FilteringCollector<T>(
    private val upstream: FlowCollector<T>,
    private val jobKey: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as DownloadMapOffline).orderId == jobKey) {
            upstream.emit(value)
        }
    }
}
