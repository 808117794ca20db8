/*
 * Maps each upstream value to exactly one TileResult and passes it downstream. It treats the value
 * as a DownloadMapOffline and takes its offline map, or loads one from the map source. The result
 * kind then depends on whether that map is missing, expired, or has failures.
 */
package no.callelor.feltlogger.datasources.map.tiles

import app.resources.AppStrings
import app.resources.mapNotDownloaded
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline
import shared.resources.SharedStrings
import shared.resources.offlineMapLabel

internal class TileFetchCollector<T>(
    private val downstream: FlowCollector<TileResult>,
    private val tileCache: MapDisplay,
    private val tileKey: String,
    private val tileLayer: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked against T, so a value of another type throws ClassCastException
        // here.
        val download = value as DownloadMapOffline
        // Uses the state carried by the download, else loads it for the key and layer
        val offlineMap =
            download.prepareOffline
                ?: tileCache.mapSource.loadMapViewModel(tileKey, tileLayer)
        val result =
            when {
                // Missing and expired maps share this branch; the inner when tells them apart by
                // null and failure count.
                offlineMap == null || tileCache.isExpired(offlineMap) ->
                    when {
                        offlineMap != null && offlineMap.failedCount() > 0 ->
                            TileLoadErrorResult("${tileCache.lookupName()}. ${tileCache.describe(offlineMap)}")
                        // Reached only for an expired map whose failedCount is zero or less.
                        offlineMap != null -> TileDecodeErrorResult(tileCache.lookupName())
                        else -> TileMissingResult(tileCache.resourceProvider.resolve(AppStrings.mapNotDownloaded))
                    }
                else ->
                    TileFailureResult("${tileCache.resourceProvider.resolve(SharedStrings.offlineMapLabel)} (${tileCache.describe(offlineMap)})")
            }
        // The result is emitted in the caller's coroutine.
        downstream.emit(result)
    }
}
