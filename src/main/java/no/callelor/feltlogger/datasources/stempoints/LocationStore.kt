package no.callelor.feltlogger.datasources.stempoints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.callelor.feltlogger.datasources.remote.ConfigStore

/** The order's stem points (the harvester's logged stems), synced by the core as a collection. */
class LocationStore(private val collections: ConfigStore) {
    /** Emits once now and whenever the stem points of the order change. */
    fun syncStemPoints(orgNum: String, orderId: String): Flow<Unit> =
        collections.watchCollection(orderId, "StemPoints") { flowOf(Unit) }

    fun observeStemPoints(orgNum: String, orderId: String): Flow<Unit> = syncStemPoints(orgNum, orderId)
}
