package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.FeatureRecord
import no.callelor.common.Task
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.gocall.GoCallException

/** Map features and remaining tasks of the session's orders, from the native core. */
class FeltLoggGoDataSource(val session: GoInitializer) {
    suspend fun lookupFeature(collection: String, globalId: String): FeatureRecord =
        ApiRequests.execute("FeatureForGlobalID") { FetchByGlobalIdCoroutine(this, globalId, collection)() }

    /** The feature, or null when the native core cannot find it. */
    suspend fun findFeature(globalId: String, collection: String): FeatureRecord? =
        try {
            lookupFeature(collection, globalId)
        } catch (e: GoCallException) {
            null
        }

    suspend fun fetchMapFeature(globalId: String, collection: String): FeatureRecord = lookupFeature(collection, globalId)

    suspend fun getRemainingTasksForActiveOrders(): List<Task> =
        ApiRequests.execute("GetRemainingTasksForActiveContractorOrders") { RemainingTasksCoroutine(this)() }
}
