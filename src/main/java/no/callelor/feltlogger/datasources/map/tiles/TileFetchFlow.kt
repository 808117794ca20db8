/*
 * Turns a flow of DownloadMapOffline into a flow of TileResult by collecting the upstream through
 * a TileFetchCollector.
 */
package no.callelor.feltlogger.datasources.map.tiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline

internal class TileFetchFlow(
    private val upstream: Flow<DownloadMapOffline>,
    private val tileCache: MapDisplay,
    private val tileKey: String,
    private val tileLayer: String,
) : Flow<TileResult> {
    override suspend fun collect(collector: FlowCollector<TileResult>) {
        // Each collect call builds a fresh TileFetchCollector around the given collector.
        upstream.collect(TileFetchCollector(collector, tileCache, tileKey, tileLayer))
    }
}
