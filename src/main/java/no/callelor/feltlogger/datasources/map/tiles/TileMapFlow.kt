/*
 * Keeps the DownloadMapOffline element type and routes upstream collection through a
 * FilteringCollector built with the tile key.
 */
package no.callelor.feltlogger.datasources.map.tiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline

internal class TileMapFlow(
    private val upstream: Flow<DownloadMapOffline>,
    private val tileKey: String,
) : Flow<DownloadMapOffline> {
    override suspend fun collect(collector: FlowCollector<DownloadMapOffline>) {
        // A new FilteringCollector wraps the caller's collector on every collect call.
        upstream.collect(FilteringCollector(collector, tileKey))
    }
}
