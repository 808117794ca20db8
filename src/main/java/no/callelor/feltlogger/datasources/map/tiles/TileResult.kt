package no.callelor.feltlogger.datasources.map.tiles

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.MapBridge

/** The offline map's download state as the map screen shows it: a text for each outcome. */
sealed class TileResult(open val text: String)

/** The offline map is there. */
data class TileFailureResult(override val text: String) : TileResult(text)

/** Some of the offline map's parts failed to download. */
data class TileLoadErrorResult(override val text: String) : TileResult(text)

/** The offline map is out of date. */
data class TileDecodeErrorResult(override val text: String) : TileResult(text)

/** No offline map was downloaded. */
data class TileMissingResult(override val text: String) : TileResult(text)

/** The offline maps the core keeps for the orders. */
class MapDisplay(
    val mapSource: MapBridge,
    private val events: EventFlow,
    private val runner: CoroutineRunner,
    val resourceProvider: ResourceProvider,
) {
    /** Deletes every map the core keeps offline. */
    suspend fun clearCache() {
        mapSource.deleteAllCachedMapData()
    }
}
