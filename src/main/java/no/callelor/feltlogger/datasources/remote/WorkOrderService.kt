/*
 * Groups the work order remote calls over one GoInitializer client, each run through
 * ApiRequests.request with a name string. Some calls delegate to lambda objects that receive this
 * service so they can use the same client, while the signed check uses runRequest with
 * SignWorkOrderRequest and its adapters directly. Form variants reuse the instruction methods by
 * passing "form:" followed by the form name as the file name, so forms and instructions share one
 * request shape.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.ResolveWorkOrderResponse
import no.callelor.common.SignWorkOrderRequest
import no.callelor.common.SignWorkOrderResponse
import no.callelor.feltlogger.datasources.go.init.GoInitializer

/**
 * Remote WorkOrder functions.
 *
 * @property client The client the functions stored in this service class will use to make
 * requests.
 */
class WorkOrderService(internal val client: GoInitializer) {

    suspend fun resolveWorkOrderStatus(
        orgNum: String,
        orderId: String,
        results: List<String>,
    ): ResolveWorkOrderResponse {
        return ApiRequests.request(
            "ResolveWorkOrderStatus",
            ResolveWorkOrderLambda(this, orgNum, results, orderId),
        )
    }

    suspend fun isWorkOrderInstructionSigned(
        orgNum: String,
        orderId: String,
        fileName: String,
        role: String,
    ): SignWorkOrderResponse =
        ApiRequests.request("IsWorkOrderInstructionSigned") {
            client.dataSource.runRequest(
                "IsWorkOrderInstructionSigned",
                SignWorkOrderRequest(orgNum, orderId, fileName, role),
                SignWorkOrderRequest.ADAPTER,
                SignWorkOrderResponse.ADAPTER,
            )
        }

    /**
     * This org-level flag and the disabled flag below take only the org number and delegate to
     * separate lambda objects.
     */
    suspend fun isWorkOrderSignatureRequired(orgNum: String): Boolean =
        ApiRequests.request(
            "IsWorkOrderSignatureRequired",
            OrgLookupLambda(this, orgNum),
        )

    suspend fun signWorkOrderInstruction(
        orgNum: String,
        orderId: String,
        fileName: String,
        digitalStamp: String
    ): SignWorkOrderResponse =
        ApiRequests.request("SignWorkOrderInstruction",
            SignWorkOrderLambda(this, orgNum, orderId, fileName, digitalStamp))

    /**
     * For example, formName "inspection" is signed as file name "form:inspection".
     */
    suspend fun signWorkOrderForm(orgNum: String, orderId: String, formName: String, digitalStamp: String) : SignWorkOrderResponse
        = signWorkOrderInstruction(orgNum, orderId, "form:$formName", digitalStamp)

    /**
     * Uses the same "form:" prefix as signWorkOrderForm, so both calls address the same file name.
     */
    suspend fun isWorkOrderFormSigned(orgNum: String, orderId: String, formName: String, digitalStamp: String) : SignWorkOrderResponse
            = isWorkOrderInstructionSigned(orgNum, orderId, "form:$formName", digitalStamp)

    suspend fun isWorkOrderSignatureDisabled(orgNum: String): Boolean =
        ApiRequests.request(
            "IsWorkOrderSignatureDisabled",
            OrgCheckLambda(this, orgNum))

}
