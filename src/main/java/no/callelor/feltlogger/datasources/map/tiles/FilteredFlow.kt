package no.callelor.feltlogger.datasources.map.tiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline

/**
 * Passes on only the DownloadMapOffline items of the upstream flow, dropping nulls and every other
 * type.
 */
internal class FilteredFlow(private val upstream: Flow<Any?>) : Flow<DownloadMapOffline> {
    override suspend fun collect(collector: FlowCollector<DownloadMapOffline>) {
        // The cast is safe because only DownloadMapOffline items are passed on.
        @Suppress("UNCHECKED_CAST")
        upstream.collect(TypedFilterCollector(collector as FlowCollector<Any?>))
    }
}
