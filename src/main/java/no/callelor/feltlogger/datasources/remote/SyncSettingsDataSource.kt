/*
 * Exposes order data sync and map-related settings as suspend calls, each wrapped in callApi under
 * a label and served by the dataSource of the injected GoInitializer. Order sync status can be
 * read once or observed, and in the observed form the EventFlow's OrderDataSyncEvent stream drives
 * each refetch. Most setting getters send a named runRequest with a no-argument
 * LoggedInOrganisationsRequest and decode a typed response. Some getters catch exceptions and fall
 * back to null or false, while others let failures leave the callApi block. The class keeps no
 * state beyond its two constructor references.
 */
package no.callelor.feltlogger.datasources.remote

import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.api.callApi
import no.callelor.common.BooleanResponse
import no.callelor.common.CommonModel
import no.callelor.common.LastMapSyncUnixResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.events.OrderDataSyncEvent
import no.callelor.feltlogger.datasources.go.init.GoInitializer

/**
 * Wraps each backend call in callApi under its own name, and reads settings for the logged-in
 * organisations unless an orgNum is given.
 */
class SyncSettingsDataSource(private val clientHolder: GoInitializer, private val requestQueue: EventFlow) {
    // The native client holder, for the settings calls beside this class.
    internal val goInitializer: GoInitializer get() = clientHolder

    /**
     * A one-shot read that observeOrderDataSyncStatus reuses both for its first value and for each
     * later refetch.
     */
    suspend fun fetchOrderDataSyncStatus(orgNum: String, orderId: String): CommonModel = callApi("GetOrderDataSyncStatus") {
        clientHolder.dataSource.getOrderDataSyncStatus(orgNum, orderId)
    }

    // Emits the current status first, then refetches it on every sync event.
    fun observeOrderDataSyncStatus(orgNum: String, orderId: String): Flow<CommonModel> {
        // Events are filtered by type only, not by orgNum or orderId, so a sync event for any
        // order triggers a refetch for this one. onStart emits before the first event arrives, so
        // a collector gets a value without waiting.
        return requestQueue.events
            .filterIsInstance<OrderDataSyncEvent>()
            .map { fetchOrderDataSyncStatus(orgNum, orderId) }
            .onStart { emit(fetchOrderDataSyncStatus(orgNum, orderId)) }
    }

    suspend fun synchronizeOrderData(orgNum: String, orderId: String) = callApi("SynchronizeOrderData") {
        clientHolder.dataSource.synchronizeOrderData(orgNum, orderId)
    }

    suspend fun getLastMapSyncTime(): Date? = callApi("GetLastMapSyncUnix") {
        try {
            // Only the name string and the response typeSpec differ between the runRequest getters
            // in this class; the request is always a new LoggedInOrganisationsRequest built with
            // no arguments.
            val res: LastMapSyncUnixResponse = clientHolder.dataSource.runRequest(
                    "GetLastMapSyncUnix",
                    LoggedInOrganisationsRequest(),
                    LoggedInOrganisationsRequest.typeSpec,
                    LastMapSyncUnixResponse.typeSpec
            )
            val calendar = GregorianCalendar()
            // The server sends whole seconds, and Date works in milliseconds, so 90 seconds
            // becomes 90,000 ms.
            calendar.timeInMillis = TimeUnit.SECONDS.toMillis(res.unixSeconds())
            // For example, unixSeconds of 0 gives the epoch instant as a Date.
            calendar.time
        } catch (e: Exception) {
            // Any exception from the request or the conversion becomes null, so callers cannot
            // tell a failed read from a missing value.
            null
        }
    }

    suspend fun triggerSync() = callApi("TriggerSync") {
        clientHolder.dataSource.triggerSync()
    }

    /** The map syncs the core reports ended (a map update no longer syncing). */
    fun observeMapSyncEnds(): Flow<OrderDataSyncEvent> = requestQueue.events.filterIsInstance<OrderDataSyncEvent>().filter { !it.status.syncing }

    suspend fun getMapAutoSync(): Boolean = callApi("GetMapAutoSync") {
        try {
            val res: BooleanResponse = clientHolder.dataSource.runRequest(
                    "GetMapAutoSync",
                    LoggedInOrganisationsRequest(),
                    LoggedInOrganisationsRequest.typeSpec,
                    BooleanResponse.typeSpec
            )
            res.value()
        } catch (e: Exception) {
            // A failed read returns false, which looks the same to the caller as auto sync being
            // off.
            false
        }
    }

    /**
     * The value goes straight to the client. Nothing is cached here, so the next getMapAutoSync
     * reads from the client again.
     */
    suspend fun setMapAutoSync(enabled: Boolean) = callApi("SetMapAutoSync") {
        clientHolder.dataSource.setMapAutoSync(enabled)
    }

    suspend fun isShareContractorPositionEnabled(): Boolean = callApi("IsShareContractorPositionEnabled") {
        // Unlike the auto sync getter, a failed request is not caught here and reaches the caller.
        clientHolder.dataSource.runRequest(
            "IsShareContractorPositionEnabled",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.typeSpec,
            BooleanResponse.typeSpec
        ).value()
    }

    suspend fun setShareContractorPositionEnabled(enabled: Boolean) = callApi("SetShareContractorPositionEnabled") {
        clientHolder.dataSource.setShareContractorPositionEnabled(enabled)
    }

    /**
     * This per-org read takes an explicit orgNum and calls a dedicated client method instead of
     * runRequest.
     */
    suspend fun isSharePlannerPositionEnabledForOrg(orgNum: String): Boolean = callApi("IsSharePlannerPositionEnabledForOrg") {
        clientHolder.dataSource.isSharePlannerPositionEnabled(orgNum)
    }

    suspend fun setSharePlannerPositionEnabledForOrg(orgNum: String, enabled: Boolean) = callApi(
        "SetSharePlannerPositionEnabledForOrg"
    ) {
        clientHolder.dataSource.setSharePlannerPositionEnabled(orgNum, enabled)
    }

    suspend fun isNoGoZonesDisabled(): Boolean = callApi("IsNoGoZonesDisabled") {
        val dataSource = clientHolder.dataSource
        val res = dataSource.runRequest(
                "IsNoGoZonesDisabled",
                LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.typeSpec,
                BooleanResponse.typeSpec
        )
        // The server's boolean is returned as is, so a true reply means no-go zones are disabled.
        res.value()
    }

    suspend fun setNoGoZonesDisabled(enabled: Boolean) = callApi("SetNoGoZonesDisabled") {
        clientHolder.dataSource.setNoGoZonesDisabled(enabled)
    }

    /**
     * As with the contractor position getter, failures are not caught here and propagate out of
     * the block.
     */
    suspend fun isShowNoGoZoneMapLayer(): Boolean = callApi("isShowNoGoZoneMapLayer") {
        val dataSource = clientHolder.dataSource
        dataSource.runRequest(
                "IsShowNoGoZoneMapLayer",
                LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.typeSpec,
                BooleanResponse.typeSpec
        ).value()
    }

    suspend fun setShowNoGoZoneMapLayer(enabled: Boolean) = callApi("setShowNoGoZoneMapLayer") {
        clientHolder.dataSource.setShowNoGoZoneMapLayer(enabled)
    }
}
