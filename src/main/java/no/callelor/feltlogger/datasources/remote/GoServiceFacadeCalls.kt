/*
 * Gives GoServiceFacade one extension per native call. Each one builds its request message, sends
 * it through api.dataSource and unwraps the reply. Calls that return BooleanResponse hand back its
 * value_, the JSON call decodes with store.json, and the two SetEverything calls delegate to their
 * lambda classes. The work order factories at the end only build suspend blocks around
 * WorkOrderService members, and nothing runs until a block is invoked.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.BooleanResponse
import no.callelor.common.ContractorOrder
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.LoginSkogdataClientRequest
import no.callelor.common.PBString
import no.callelor.common.RepairSyncFiltersRequest
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto

// The calls GoServiceFacade retries, each one native call.

internal suspend fun GoServiceFacade.SetCurrentJob(jobId: String, orgNum: String) {
    // The parameters arrive as jobId, orgNum, but ContractorOrder takes the org number first, so
    // the job id lands in its second field.
    api.dataSource.runRequest("SetCurrentJob", ContractorOrder(orgNum, jobId), ContractorOrder.ADAPTER, EmptyResponse.ADAPTER)
}

internal suspend fun GoServiceFacade.LoginSkogdata(username: String, password: String, orgNum: String): Boolean =
    api.dataSource.runRequest("LoginSkogdataClient", LoginSkogdataClientRequest(username, password, orgNum), LoginSkogdataClientRequest.ADAPTER, BooleanResponse.ADAPTER).value_

internal suspend fun GoServiceFacade.LogoutSkogdata(orgNum: String) {
    // The org number is sent as a bare PBString, the same wrapping RemoveLegacySkogdataCredential
    // uses.
    api.dataSource.runRequest("LogoutSkogdataClient", PBString(orgNum), PBString.ADAPTER, EmptyResponse.ADAPTER)
}

internal suspend fun GoServiceFacade.RemoveLegacySkogdataCredential(orgNum: String) {
    api.dataSource.runRequest("RemoveLegacySkogdataCredential", PBString(orgNum), PBString.ADAPTER, EmptyResponse.ADAPTER)
}

internal suspend fun GoServiceFacade.GetOrganizationClients(): List<GOOrganizationClientDto> {
    // The native side answers with the client list as a JSON string inside a PBString, not as a
    // protobuf list.
    val json = api.dataSource.runRequest("GetLoggedInOrganisationClientsJSON", EmptyRequest(), EmptyRequest.ADAPTER, PBString.ADAPTER).value_
    // Decoding failures from kotlinx.serialization pass up to the caller. An empty JSON array
    // gives an empty list.
    return store.json.decodeFromString<List<GOOrganizationClientDto>>(json)
}

/** Removes the order from the native core, asking the server too; false when it refuses. */
internal suspend fun GoServiceFacade.RemoveOrder(orgNum: String, orderId: String): Boolean =
    api.dataSource.runRequest("RemoveOrder", ContractorOrder(orgNum, orderId), ContractorOrder.ADAPTER, BooleanResponse.ADAPTER).value_

/** Removes the order from this machine only; false when the native core refuses. */
internal suspend fun GoServiceFacade.RemoveOrderLocalOnly(orgNum: String, orderId: String): Boolean =
    api.dataSource.runRequest("RemoveOrderLocalOnly", ContractorOrder(orgNum, orderId), ContractorOrder.ADAPTER, BooleanResponse.ADAPTER).value_

internal suspend fun GoServiceFacade.RepairSyncFilters(filters: List<String>) {
    api.dataSource.runRequest("RepairSyncFilters", RepairSyncFiltersRequest(filters), RepairSyncFiltersRequest.ADAPTER, EmptyResponse.ADAPTER)
}

internal suspend fun GoServiceFacade.SetEverythingEverythingProduced(jobId: String, orgNum: String, value: Boolean) {
    // The argument order flips from jobId, orgNum to orgNum, jobId for the lambda constructor. The
    // same holds for SetDeliveredToRoadLambda below.
    SetEverythingProducedLambda(this, orgNum, jobId, value)()
}

internal suspend fun GoServiceFacade.SetEverythingDeliveredToRoad(jobId: String, orgNum: String, value: Boolean) {
    SetDeliveredToRoadLambda(this, orgNum, jobId, value)()
}

// The work order calls WorkOrderService runs under a label.
internal fun ResolveWorkOrderLambda(service: WorkOrderService, orgNum: String, fileList: List<String>, orderId: String): suspend () -> no.callelor.common.ResolveWorkOrderResponse =
    { service.ResolveWorkOrderLambda(orgNum, fileList, orderId) }

/**
 * Returns a block without calling anything: service.SignWorkOrderLambda runs only when the block
 * is invoked, once for each invocation.
 */
internal fun SignWorkOrderLambda(service: WorkOrderService, orgNum: String, orderId: String, fileName: String, role: String): suspend () -> no.callelor.common.SignWorkOrderResponse =
    { service.SignWorkOrderLambda(orgNum, orderId, fileName, role) }

internal fun OrgLookupLambda(service: WorkOrderService, orgNum: String): suspend () -> Boolean = { service.OrgLookupLambda(orgNum) }

internal fun OrgCheckLambda(service: WorkOrderService, orgNum: String): suspend () -> Boolean = { service.OrgCheckLambda(orgNum) }
