package no.callelor.feature.map.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.feature.map.mapfeatures.model.MapFeature
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.alreadyPreparedStatusCoroutine
import no.callelor.feltlogger.datasources.remote.prepareOfflineRequest

/** A job's map for offline use: whether it is prepared, and preparing it. */
class MapSettings(private val bridge: MapBridge) {
    fun observeMapFeatures(orgNum: String, orderId: String): Flow<MapFeature> = flow {
        emit(MapFeature(downloaded = bridge.alreadyPreparedStatusCoroutine(orgNum, orderId) != null))
    }

    /** Starts preparing the order's map; the core reports it ready as a document update. */
    suspend fun prepare(orgNum: String, orderId: String) {
        bridge.prepareOfflineRequest(orgNum, orderId)
    }
}
