/*
 * Adapts the native client, BackendClient, to the spellings that the remote services are written
 * against. GoInitializer gains several accessors that all return getDataSource(), one of them
 * wrapped in BackendCalls. BackendClient gains generic runRequest forms, overloads with fixed
 * adapters and named calls, each sending one native method with a message it builds. After these
 * come request builders, adapter aliases on message companions, field aliases on replies, and
 * ApiRequests overloads that run the services' action objects as labelled blocks. None of these
 * hold state, and each call asks GoInitializer for the client again.
 */
package no.callelor.feltlogger.datasources.remote

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.api.ApiRequests
import no.callelor.common.ApiHandle
import no.callelor.common.BooleanResponse
import no.callelor.common.Config
import no.callelor.common.ContractorOrder
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.GetOrCreateEgenkontrollFeatureResponse
import no.callelor.common.KeyFiguresDetailRequest
import no.callelor.common.KeyFiguresRequest
import no.callelor.common.LastMapSyncUnixResponse
import no.callelor.common.Municipalities
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBMapSearchAutoCompleteRequest
import no.callelor.common.PBMapSearchRequest
import no.callelor.common.PBMapSearchResults
import no.callelor.common.PBMapSearchTypes
import no.callelor.common.PBOrganizations
import no.callelor.common.PBString
import no.callelor.common.PBStrings
import no.callelor.common.ParsedVolumesRequest
import no.callelor.common.ResolveEgenkontrollCollectionResponse
import no.callelor.common.SearchContractorOrdersRequest
import no.callelor.common.SetOrgSettingsRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidatesRequest
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.util.namedCall

// The names the remote services give the native client, its call forms and the fields of its
// messages. The client is always the started one: GoInitializer.getDataSource() starts the native
// core first when it has not started yet.

val GoInitializer.dataSource: BackendClient get() = getDataSource()
/**
 * A new BackendCalls is built on every access, around whatever getDataSource() returns at that
 * moment.
 */
val GoInitializer.backendClient: BackendCalls get() = BackendCalls(getDataSource())
/**
 * client, client(), api() and dataSource above all return the same getDataSource() call and differ
 * only in spelling.
 */
val GoInitializer.client: BackendClient get() = getDataSource()
fun GoInitializer.client(): BackendClient = getDataSource()
fun GoInitializer.api(): BackendClient = getDataSource()

/**
 * The type parameters are ordered response first and request second. The four arguments are passed
 * on unchanged.
 */
suspend fun <T : Message<T, *>, R : Message<R, *>> BackendClient.runRequest(method: String, request: R, requestSerializer: ProtoAdapter<R>, responseSerializer: ProtoAdapter<T>): T =
    runRequest(method, request, requestSerializer, responseSerializer)

/** [call] with the request type first, as the services spell its type arguments. */
suspend fun <R : Message<R, *>, T : Message<T, *>> BackendClient.call(endpoint: String, body: R, requestSerializer: ProtoAdapter<R>, responseSerializer: ProtoAdapter<T>): T =
    runRequest(endpoint, body, requestSerializer, responseSerializer)

// Calls that name the message classes for their adapters.
suspend fun BackendClient.runRequest(name: String, req: OrgNumRequest, adapter: OrgNumRequest.Companion, ret: Config.Companion): Config =
    runRequest(name, req, OrgNumRequest.ADAPTER, Config.ADAPTER)

/**
 * The adapter arguments only pick this overload. The call always encodes with
 * ParsedVolumesRequest.ADAPTER and decodes with ApiHandle.ADAPTER, so the result is an ApiHandle,
 * the type persistAndReportPbAssortmentMatch takes.
 */
suspend fun BackendClient.runRequest(name: String, req: ParsedVolumesRequest, adapter: ParsedVolumesRequest.Companion, ret: no.callelor.common.PBAssortmentMatch.Companion): ApiHandle =
    runRequest(name, req, ParsedVolumesRequest.ADAPTER, ApiHandle.ADAPTER)

// The client's order and settings calls by the names and arguments the services give them.
suspend fun BackendClient.isWorkOrderSignatureRequired(organizationNumber: String): Boolean = isWorkOrderSignatureRequired(langCode = organizationNumber)

suspend fun BackendClient.isWorkOrderSignatureDisabled(organizationNumber: String): Boolean = isWorkOrderSignatureDisabled(langCode = organizationNumber)

suspend fun BackendClient.isAssignmentAffiliationShown(orgNum: String): Boolean = isAssignmentAffiliationShown(langCode = orgNum)

/**
 * Always passes false as the client's third argument.
 */
suspend fun BackendClient.getTitleForContractorOrder(orgNumber: String, orderId: String): String =
    getTitleForContractorOrder(orgNumber, orderId, false)

/**
 * cached becomes the message's fromCache, and locationId is set on the message too. For example,
 * getVolumeReport("123", "A1", true, "L") sends ContractorOrder("123", "A1", fromCache = true,
 * locationId = "L").
 */
suspend fun BackendClient.getVolumeReport(orgNum: String, orderId: String, cached: Boolean, locationId: String): VolumeReportViewModel =
    runRequest("PBVolumeReport", ContractorOrder(orgNum, orderId, fromCache = cached, locationId = locationId), ContractorOrder.ADAPTER, VolumeReportViewModel.ADAPTER)

/**
 * This is the same message as getVolumeReport without locationId, and the reply is decoded as
 * ProductionStatus.
 */
suspend fun BackendClient.getProductionStatus(orgNum: String, orderId: String, cached: Boolean) =
    runRequest("ProductionStatus", ContractorOrder(orgNum, orderId, fromCache = cached), ContractorOrder.ADAPTER, no.callelor.common.ProductionStatus.ADAPTER)

/** Keeps the assortment match the machine file was parsed into and reports its volumes. */
suspend fun BackendClient.persistAndReportPbAssortmentMatch(apiHandle: ApiHandle): EmptyResponse =
    runRequest("PersistAndReportPBAssortmentMatch", apiHandle, ApiHandle.ADAPTER, EmptyResponse.ADAPTER)

/**
 * Returns the native side's boolean answer, taken from BooleanResponse.value_.
 */
suspend fun BackendClient.triggerSync(): Boolean =
    runRequest("TriggerSync", EmptyRequest(), EmptyRequest.ADAPTER, BooleanResponse.ADAPTER).value_

/**
 * These toggles use BooleanResponse as the request message and send the flag as given. The reply
 * carries nothing.
 */
suspend fun BackendClient.setMapAutoSync(enabled: Boolean): EmptyResponse =
    runRequest("SetMapAutoSync", BooleanResponse(enabled), BooleanResponse.ADAPTER, EmptyResponse.ADAPTER)

suspend fun BackendClient.setShareContractorPositionEnabled(enabled: Boolean): EmptyResponse =
    runRequest("SetShareContractorPositionEnabled", BooleanResponse(enabled), BooleanResponse.ADAPTER, EmptyResponse.ADAPTER)

/**
 * This is the only org-scoped toggle: orgNum leads SetOrgSettingsRequest, an empty string fills
 * its second field and enabled goes last.
 */
suspend fun BackendClient.setSharePlannerPositionEnabled(orgNum: String, enabled: Boolean): EmptyResponse =
    runRequest("SetSharePlannerPositionEnabledForOrg", SetOrgSettingsRequest(orgNum, "", enabled), SetOrgSettingsRequest.ADAPTER, EmptyResponse.ADAPTER)

suspend fun BackendClient.setNoGoZonesDisabled(enabled: Boolean): EmptyResponse =
    runRequest("SetNoGoZonesDisabled", BooleanResponse(enabled), BooleanResponse.ADAPTER, EmptyResponse.ADAPTER)

suspend fun BackendClient.setShowNoGoZoneMapLayer(enabled: Boolean): EmptyResponse =
    runRequest("SetShowNoGoZoneMapLayer", BooleanResponse(enabled), BooleanResponse.ADAPTER, EmptyResponse.ADAPTER)

// Requests built with the field names the services use.
fun OrderRequest(orgNumber: String, orderId: String, allKeyFigures: Boolean = false, cached: Boolean = allKeyFigures) =
    ContractorOrder(orgNumber, orderId, fromCache = cached)

/**
 * Passes all five arguments to SearchContractorOrdersRequest in the same order, so the two
 * Booleans must not be swapped.
 */
fun SearchOrdersRequest(orgNumber: String, freeText: String, departmentGlnNumber: String, allKeyFigures: Boolean, extendedOrders: Boolean) =
    SearchContractorOrdersRequest(orgNumber, freeText, departmentGlnNumber, allKeyFigures, extendedOrders)

fun KeyFiguresDetailRequest(order: ContractorOrder, orderNo: String, forAssortment: String) = KeyFiguresDetailRequest(order, orderNo, forAssortment)

/**
 * A null orderNo is sent as an empty string.
 */
fun KeyFiguresRequest(order: ContractorOrder, orderNo: String?) = KeyFiguresRequest(order, orderNo ?: "")

fun PBForwardedLoadCandidatesRequest(org: String, projectId: String, esriPolygonJson: String) =
    PBForwardedLoadCandidatesRequest(org, projectId, esriPolygonJson)

// The adapters under the names the services give them.
val EmptyRequest.Companion.requestSerializer: ProtoAdapter<EmptyRequest> get() = ADAPTER
/**
 * requestSerializer and typeSpec are two names for the same EmptyRequest.ADAPTER. Every property
 * in this block returns the companion's existing ADAPTER and creates nothing.
 */
val EmptyRequest.Companion.typeSpec: ProtoAdapter<EmptyRequest> get() = ADAPTER
val EmptyResponse.Companion.responseSerializer: ProtoAdapter<EmptyResponse> get() = ADAPTER
val BooleanResponse.Companion.typeSpec: ProtoAdapter<BooleanResponse> get() = ADAPTER
val LastMapSyncUnixResponse.Companion.typeSpec: ProtoAdapter<LastMapSyncUnixResponse> get() = ADAPTER
val PBString.Companion.responseSerializer: ProtoAdapter<PBString> get() = ADAPTER
val PBMapSearchRequest.Companion.requestSerializer: ProtoAdapter<PBMapSearchRequest> get() = ADAPTER
val PBMapSearchResults.Companion.responseSerializer: ProtoAdapter<PBMapSearchResults> get() = ADAPTER
val PBMapSearchTypes.Companion.responseSerializer: ProtoAdapter<PBMapSearchTypes> get() = ADAPTER
val Municipalities.Companion.responseSerializer: ProtoAdapter<Municipalities> get() = ADAPTER
val PBMapSearchAutoCompleteRequest.Companion.requestSerializer: ProtoAdapter<PBMapSearchAutoCompleteRequest> get() = ADAPTER
val PBStrings.Companion.responseSerializer: ProtoAdapter<PBStrings> get() = ADAPTER

// Message fields under the names the services read.
val PBString.value: String get() = value_
/**
 * collectionName and body() read the same value_ as value, so a PBString holds whatever the native
 * method put in it.
 */
val PBString.collectionName: String get() = value_
fun PBString.body(): String = value_
/**
 * A property and a function with the same name both exist, so either call style compiles.
 */
val BooleanResponse.value: Boolean get() = value_
fun BooleanResponse.value(): Boolean = value_
/**
 * The field is converted with toLong(), so callers get a Long whatever the field's own type is.
 */
fun LastMapSyncUnixResponse.unixSeconds(): Long = unixSeconds.toLong()
val PBOrganizations.items get() = organizations
/**
 * Both Egenkontroll replies expose their collectionName as collectionId.
 */
val ResolveEgenkontrollCollectionResponse.collectionId: String get() = collectionName
val GetOrCreateEgenkontrollFeatureResponse.collectionId: String get() = collectionName

// The services' actions and loaders run under a label like a block.
suspend fun ApiRequests.execute(name: String, loader: CurrentOrgNumLoader): String? = execute(name) { loader.load() }
/**
 * Each overload wraps one action object in a lambda and hands it to the generic execute or request
 * under name, so the object runs once inside that labelled call.
 */
suspend fun ApiRequests.execute(name: String, lookup: OrgByNumLookup) = execute(name) { lookup.lookup() }
suspend fun ApiRequests.execute(name: String, action: SetOrgSettingsAction): EmptyResponse = execute(name) { action() }
/**
 * LoadOrderAction and VolumeHistoryAction go through request instead of execute.
 */
suspend fun ApiRequests.request(name: String, action: LoadOrderAction): VolumeOverview = request(name) { action() }
suspend fun ApiRequests.request(name: String, action: VolumeHistoryAction) = request(name) { action() }
/**
 * Works like the ones above but goes through namedCall from no.callelor.util, typed to return
 * Config.
 */
internal suspend fun namedCall(name: String, fetch: FetchOrgConfig): Config = namedCall(name) { fetch() }

/** The client as the settings and volume calls reach it, with their argument names. */
class BackendCalls(private val client: BackendClient) {
    /**
     * This is the same forwarding as the top-level runRequest, under the adapter argument names
     * the settings code uses.
     */
    suspend fun <T : Message<T, *>, R : Message<R, *>> runRequest(method: String, request: R, requestAdapter: ProtoAdapter<R>, responseAdapter: ProtoAdapter<T>): T =
        client.runRequest(method, request, requestAdapter, responseAdapter)

    /**
     * fromCache goes into ContractorOrder, and the reply is decoded as VolumeOverview.
     */
    suspend fun getVolumeOverview(orgNum: String, orderId: String, fromCache: Boolean): VolumeOverview =
        client.runRequest("VolumeOverview", ContractorOrder(orgNum, orderId, fromCache = fromCache), ContractorOrder.ADAPTER, VolumeOverview.ADAPTER)
}
