package no.callelor.feature.map.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import no.callelor.feature.map.mapfeatures.model.MapFeature
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.alreadyPreparedStatusCoroutine
import no.callelor.feltlogger.datasources.remote.prepareOfflineRequest

/** A job's map for offline use: whether it is prepared or being prepared, and preparing it. */
class MapSettings(private val bridge: MapBridge, private val events: EventFlow) {
    /** The orders (by organisation and order) whose map is being prepared. */
    private val preparing = MutableStateFlow<Set<Pair<String, String>>>(emptySet())

    /**
     * Whether the order's map is prepared, read again each time the core reports a map of the
     * order ready (a document update); while it is being prepared, a progress that is not known
     * yet (0).
     */
    fun observeMapFeatures(orgNum: String, orderId: String): Flow<MapFeature> {
        val prepared = events.events.filterIsInstance<DownloadMapOffline>()
            .filter { it.orderId == orderId }
            .onEach { preparing.update { it - (orgNum to orderId) } }
            .map { }
            .onStart { emit(Unit) }
            .map { bridge.alreadyPreparedStatusCoroutine(orgNum, orderId) != null }
        return combine(prepared, preparing) { downloaded, running ->
            MapFeature(downloaded = downloaded, progress = 0f.takeIf { (orgNum to orderId) in running })
        }
    }

    /** Starts preparing the order's map; the core reports it ready as a document update. */
    suspend fun prepare(orgNum: String, orderId: String) {
        preparing.update { it + (orgNum to orderId) }
        try {
            bridge.prepareOfflineRequest(orgNum, orderId)
        } catch (e: Exception) {
            preparing.update { it - (orgNum to orderId) }
            throw e
        }
    }
}
