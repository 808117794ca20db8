/*
 * Exposes suspend calls to a remote service, and each one runs inside ApiRequests.retry under its
 * own label string. Some methods build a request object inline and send it through
 * api.dataSource.runRequest with a method name and matching request and response adapters. The
 * rest delegate to helpers such as SetCurrentJob or RemoveOrder. For the inline Boolean calls, the
 * result is unwrapped from BooleanResponse.value.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.BooleanResponse
import no.callelor.common.ForgotPasswordRequest
import no.callelor.common.OrderRequest
import no.callelor.common.PickupLocationsResponse
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class GoServiceFacade(internal val api: GoInitializer, internal val store: JsonProvider) {
    /**
     * Sends an OrderRequest with the organisation number first. The retry label differs from the
     * remote method name only in its first letter.
     */
    suspend fun getPickupLocations(
        orgNum: String,
        orderId: String,
    ): PickupLocationsResponse = ApiRequests.retry("getPickupLocations_PBPickupLocations") {
        api.dataSource.runRequest(
            method = "GetPickupLocations_PBPickupLocations",
            request = OrderRequest(orgNum, orderId),
            requestSerializer = OrderRequest.ADAPTER,
            responseSerializer = PickupLocationsResponse.ADAPTER,
        )
    }

    suspend fun setCurrentJob(jobId: String, orgNum: String): Unit =
        ApiRequests.retry("setCurrentJob") { SetCurrentJob(jobId, orgNum) }

    suspend fun loginSkogdataClient(
        username: String,
        password: String,
        clientNumber: String,
    ): Boolean = ApiRequests.retry("loginSkogdataClient") { LoginSkogdata(username, password, clientNumber) }

    suspend fun logoutSkogdataClient(clientId: String): Unit =
        ApiRequests.retry("logoutSkogdataClient") { LogoutSkogdata(clientId) }

    suspend fun removeLegacySkogdataCredential(clientId: String): Unit =
        ApiRequests.retry("removeLegacySkogdataCredential") { RemoveLegacySkogdataCredential(clientId) }

    /**
     * The result is the value field of BooleanResponse, so callers get a plain Boolean rather than
     * the response wrapper.
     */
    suspend fun forgotSkogdataPassword(email: String, orgNum: String): Boolean =
        ApiRequests.retry("forgotSkogdataPassword") {
            api.dataSource.runRequest(
                method = "ForgotSkogdataPassword",
                request = ForgotPasswordRequest(email, orgNum),
                requestSerializer = ForgotPasswordRequest.ADAPTER,
                responseSerializer = BooleanResponse.ADAPTER,
            ).value
        }

    suspend fun getLoggedInOrganisationClientsJSON(): List<GOOrganizationClientDto> =
        ApiRequests.retry("getLoggedInOrganisationClientsJSON") { GetOrganizationClients() }

    /**
     * The parameters arrive as order then org, but OrderRequest is built org first, as in
     * getPickupLocations; keep this order when editing.
     */
    suspend fun enableSkogdataOrder(orderId: String, orgNum: String): Boolean =
        ApiRequests.retry("enableSkogdataOrder") {
            api.dataSource.runRequest(
                method = "EnableSkogdataOrder",
                request = OrderRequest(orgNum, orderId),
                requestSerializer = OrderRequest.ADAPTER,
                responseSerializer = BooleanResponse.ADAPTER,
            ).value
        }

    /**
     * Both helpers take the organisation id before the job id, which is the reverse of this
     * method's parameter order.
     */
    suspend fun removeOrder(jobId: String, orgId: String): Boolean =
        ApiRequests.retry("removeOrder") { RemoveOrder(orgId, jobId) }

    suspend fun removeOrderLocalOnly(jobId: String, orgId: String): Boolean =
        ApiRequests.retry("removeOrderLocalOnly") { RemoveOrderLocalOnly(orgId, jobId) }

    /**
     * The retry result is not returned, so this yields Unit whatever RepairSyncFilters produces.
     */
    suspend fun repairSyncFilters(filters: List<String>) {
        ApiRequests.retry("repairSyncFilters") { RepairSyncFilters(filters) }
    }

    /**
     * The job id, org id and flag pass through in the order received, unlike removeOrder.
     */
    suspend fun setEverythingEverythingProduced(
        jobId: String,
        orgId: String,
        value: Boolean,
    ): Unit = ApiRequests.retry("setEverythingEverythingProduced") {
        SetEverythingEverythingProduced(jobId, orgId, value)
    }

    suspend fun setEverythingDeliveredToRoad(
        jobId: String,
        orgId: String,
        value: Boolean,
    ): Unit = ApiRequests.retry("setEverythingDeliveredToRoad") {
        SetEverythingDeliveredToRoad(jobId, orgId, value)
    }
}
