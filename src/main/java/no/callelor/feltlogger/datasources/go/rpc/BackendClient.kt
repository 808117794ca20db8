/*
 * Exposes backend operations as suspend functions that each pair an operation name with a Wire
 * request message, then pass both to runRequest along with the request adapter and the adapter for
 * the expected reply. runRequest switches coroutine context with withContext, then builds and
 * invokes a MethodCallLambda with those values and this client, and the resulting reply message
 * comes back to the caller. Many wrappers then take a single value from the reply, so callers get
 * a Boolean, String, list or ByteString instead of a message. The client keeps the GoNativeBridge
 * given at construction, reachable through bridge.
 */
package no.callelor.feltlogger.datasources.go.rpc

import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers as ah
import kotlinx.coroutines.Job as bl
import kotlinx.coroutines.withContext

import no.callelor.common.ApiHandle
import no.callelor.common.ApiResponse
import no.callelor.common.BooleanResponse
import no.callelor.common.CollectionForFeatureRequest
import no.callelor.common.CollectionItem
import no.callelor.common.CollectionsResponse
import no.callelor.common.CommonModel
import no.callelor.common.DebugInfo
import no.callelor.common.DeleteFeatureRequest
import no.callelor.common.FeatureByGlobalIdRequest
import no.callelor.common.FeatureRecord
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.MapImageAttachmentFileNamesResponse
import no.callelor.common.MapImageAttachmentRequest
import no.callelor.common.MapImageAttachmentResponse
import no.callelor.common.NewFeatureRequest
import no.callelor.common.OrderRequest
import no.callelor.common.OrgAdminOrgsResponse
import no.callelor.common.OrgConfigRequest
import no.callelor.common.OrgSettingsItem
import no.callelor.common.PbFeatures
import no.callelor.common.ProductionStatus
import no.callelor.common.ReportFromFileRequest
import no.callelor.common.Response
import no.callelor.common.SavedSlimFeatureResponse
import no.callelor.common.SavePbSlimFeatureRequest
import no.callelor.common.SearchFeaturesRequest
import no.callelor.common.SetLanguageRequest
import no.callelor.common.SetTeamIdRequest
import no.callelor.common.SetTeamMemberIdRequest
import no.callelor.common.SkogbrannPdfNamesResponse
import no.callelor.common.SyncFiltersRequest
import no.callelor.common.UploadContractorOrderAttachmentRequest
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.common.value
import no.callelor.util.a
import no.callelor.util.d

/**
 * Every suspend method ends in runRequest, directly or through an overload, so changing how
 * requests are dispatched means changing runRequest or MethodCallLambda alone.
 */
class BackendClient(private val connection: GoNativeBridge) {
    private val scope = CoroutineScope(bl.a(null, 1) + ah.d().limitedParallelism(64))

    /**
     * T is the reply message and R the request message, each bounded by its own Wire type so
     * adapter must be typed for R and ret for T. withContext runs the call in another context for
     * its duration and resumes the caller with the result; an exception thrown while invoking the
     * MethodCallLambda propagates to the caller.
     */
    suspend fun <T : r<T, *>, R : r<R, *>> runRequest(name: String, req: R, adapter: w<R>, ret: w<T>): T = withContext(ah.d()) {
        MethodCallLambda(name, adapter, req, this@BackendClient, ret)()
    }

    /**
     * The request is an argument-less LoggedInOrganisationsRequest, sent only to satisfy the
     * request type, as getOrgAdminOrgs also does.
     */
    suspend fun getDebugInfo(): DebugInfo = runRequest("DebugInfo", LoggedInOrganisationsRequest(), LoggedInOrganisationsRequest.ADAPTER, DebugInfo.ADAPTER)
    /**
     * The reply is read with the SetLanguageRequest adapter and its value taken as the string, so
     * the ReportFromFile reply must match that message's layout.
     */
    suspend fun fetchReportFromFile(fname: String): String = runRequest("ReportFromFile", ReportFromFileRequest(fname), ReportFromFileRequest.ADAPTER, SetLanguageRequest.ADAPTER).value
    /**
     * OrderRequest is built positionally, so the five arguments must stay in this order; unlike
     * the OrderRequest getters below, switchFromFinished has no default here and every caller must
     * pass it.
     */
    suspend fun canSwitchEverythingDone(collectionID: String, globalId: String, switchFromFinished: Boolean, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): Boolean =
        runRequest("CanSwitchEverythingDoneSwitch", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, BooleanResponse.ADAPTER).value

    /**
     * Returns the reply message whole; with the defaults, getVolumeReport(c, g) sends
     * switchFromFinished=false, excludeCurrentOrderFromTargetContractor=false and
     * sendToContractor=null.
     */
    suspend fun getVolumeReport(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): VolumeReportViewModel
        = runRequest("PBVolumeReport", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, VolumeReportViewModel.ADAPTER)

    suspend fun getProductionStatus(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): ProductionStatus
        = runRequest("ProductionStatus", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, ProductionStatus.ADAPTER)

    /**
     * The ApiHandle reply is returned whole, without taking its value.
     */
    suspend fun getNewAssortmentMatch(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): ApiHandle
        = runRequest("NewAssortmentMatch", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, ApiHandle.ADAPTER)

    /**
     * This check and isWorkOrderSignatureDisabled send the same SetLanguageRequest shape and
     * differ only in the operation name.
     */
    suspend fun isWorkOrderSignatureRequired(langCode: String): Boolean = runRequest("IsWorkOrderSignatureRequired", SetLanguageRequest(langCode), SetLanguageRequest.ADAPTER, BooleanResponse.ADAPTER).value

    suspend fun isWorkOrderSignatureDisabled(langCode: String): Boolean = runRequest("IsWorkOrderSignatureDisabled", SetLanguageRequest(langCode), SetLanguageRequest.ADAPTER, BooleanResponse.ADAPTER).value

    /**
     * Like fetchReportFromFile, the title comes back in a SetLanguageRequest-shaped reply and only
     * its value is returned.
     */
    suspend fun getTitleForContractorOrder(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): String =
        runRequest("TitleForContractorOrder", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, SetLanguageRequest.ADAPTER).value

    /**
     * The Long id is wrapped as given, and the result is the value of the BooleanResponse.
     */
    suspend fun setTeamId(id: Long): Boolean = runRequest("SetTeamID", SetTeamIdRequest(id), SetTeamIdRequest.ADAPTER, BooleanResponse.ADAPTER).value

    suspend fun setTeamMemberId(id: Long, isSubcontractor: Boolean): Boolean = runRequest("SetTeamMemberID", SetTeamMemberIdRequest(id, isSubcontractor), SetTeamMemberIdRequest.ADAPTER, BooleanResponse.ADAPTER).value

    suspend fun getOrgAdminOrgs(): OrgAdminOrgsResponse = runRequest("OrgAdminOrgs_PBOrganizations", LoggedInOrganisationsRequest(), LoggedInOrganisationsRequest.ADAPTER, OrgAdminOrgsResponse.ADAPTER)

    /**
     * Returns the reply message whole; getCollectionForFeatureById below is the form that takes
     * its value as a String.
     */
    suspend fun getCollectionForFeature(request: CollectionForFeatureRequest): SetLanguageRequest = runRequest("CollectionForFeature", request, CollectionForFeatureRequest.ADAPTER, SetLanguageRequest.ADAPTER)
    suspend fun getCollectionForFeatureById(collectionID: String, globalId: String): String = getCollectionForFeature(CollectionForFeatureRequest(collectionID, globalId)).value

    suspend fun searchFeatures(request: SearchFeaturesRequest): PbFeatures = runRequest("SearchFeatures_PBFeatures", request, SearchFeaturesRequest.ADAPTER, PbFeatures.ADAPTER)

    /**
     * Private overload taking a prepared request; the public overload below builds it from the two
     * IDs, and Kotlin picks between them by parameter types.
     */
    private suspend fun createFeature(feature: NewFeatureRequest): FeatureRecord = runRequest("NewFeature_PBFeature", feature, NewFeatureRequest.ADAPTER, FeatureRecord.ADAPTER)
    suspend fun createFeature(collectionID: String, globalId: String): FeatureRecord = createFeature(NewFeatureRequest(collectionID, globalId))
    suspend fun saveSlimFeature(request: SavePbSlimFeatureRequest): SavedSlimFeatureResponse = runRequest("SavePBSlimFeature_PBSlimFeature", request, SavePbSlimFeatureRequest.ADAPTER, SavedSlimFeatureResponse.ADAPTER)
    /**
     * Same overload pattern as createFeature: this private form takes the request, the public one
     * builds it from the two IDs.
     */
    private suspend fun getFeatureByGlobalId(request: FeatureByGlobalIdRequest): FeatureRecord = runRequest("FeatureForGlobalID", request, FeatureByGlobalIdRequest.ADAPTER, FeatureRecord.ADAPTER)
    suspend fun getFeatureByGlobalId(collectionID: String, globalId: String): FeatureRecord = getFeatureByGlobalId(FeatureByGlobalIdRequest(collectionID, globalId))
    suspend fun deleteFeature(collectionID: String, globalId: String): Boolean = runRequest("DeleteFeature", DeleteFeatureRequest(collectionID, globalId), DeleteFeatureRequest.ADAPTER, BooleanResponse.ADAPTER).value
    /**
     * The language code goes out in an OrgConfigRequest and the list of CollectionItem is taken
     * from the CollectionsResponse value.
     */
    suspend fun getCollections(langCode: String): List<CollectionItem> = runRequest("Collections_PBCollections", OrgConfigRequest(langCode), OrgConfigRequest.ADAPTER, CollectionsResponse.ADAPTER).value
    /**
     * Reuses FeatureByGlobalIdRequest as the request, so the same two IDs identify the feature;
     * one of the returned names can be passed as fileName to getMapImageAttachment.
     */
    suspend fun getMapImageAttachmentFileNames(collectionID: String, globalId: String): List<String> = runRequest("MapImageAttachmentFileNames", FeatureByGlobalIdRequest(collectionID, globalId), FeatureByGlobalIdRequest.ADAPTER, MapImageAttachmentFileNamesResponse.ADAPTER).value
    /**
     * The attachment bytes arrive as an okio ByteString taken from the reply's value, with no
     * conversion to a ByteArray here.
     */
    suspend fun getMapImageAttachment(collectionID: String, globalId: String, fileName: String): okio.ByteString = runRequest("MapImageAttachment", MapImageAttachmentRequest(collectionID, globalId, fileName), MapImageAttachmentRequest.ADAPTER, MapImageAttachmentResponse.ADAPTER).value
    /**
     * The collection ID travels in a SetLanguageRequest, and the same message type decodes the
     * reply, so request and reply share one adapter type.
     */
    suspend fun getAliasForCollection(collectionID: String): String = runRequest("AliasForCollection", SetLanguageRequest(collectionID), SetLanguageRequest.ADAPTER, SetLanguageRequest.ADAPTER).value
    suspend fun getVolumeOverview(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): VolumeOverview
        = runRequest("VolumeOverview", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, VolumeOverview.ADAPTER)


    /**
     * Uses the same OrderRequest shape and defaults as the other order queries and returns only
     * the Boolean value.
     */
    suspend fun hasOrderStemPoints(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): Boolean =
        runRequest("HasOrderStemPoints", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, BooleanResponse.ADAPTER).value

    suspend fun isSharePlannerPositionEnabled(langCode: String): Boolean = runRequest("IsSharePlannerPositionEnabledForOrg", OrgConfigRequest(langCode), OrgConfigRequest.ADAPTER, BooleanResponse.ADAPTER).value
    /**
     * This status query and synchronizeOrderData send the same request and expect the same
     * CommonModel reply; only the operation name differs between them.
     */
    suspend fun getOrderDataSyncStatus(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): CommonModel
        = runRequest("GetOrderDataSyncStatus", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, CommonModel.ADAPTER)

    suspend fun synchronizeOrderData(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): CommonModel
        = runRequest("SynchronizeOrderData", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, CommonModel.ADAPTER)

    /**
     * The enabled feature names are decoded with the SyncFiltersRequest adapter and its value list
     * returned.
     */
    suspend fun getEnabledSkogDataFeatures(langCode: String): List<String> = runRequest("EnabledSkogDataFeatures", OrgConfigRequest(langCode), OrgConfigRequest.ADAPTER, SyncFiltersRequest.ADAPTER).value

    /**
     * Returns the value of an ApiResponse as a String; no parsing of that string happens here.
     */
    suspend fun getContractorOrderAttachmentList(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): String =
        runRequest("ContractorOrderAttachmentListJson", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, ApiResponse.ADAPTER).value

    /**
     * All five strings go positionally into the upload request, so their order must match its
     * constructor; only the Boolean value is returned.
     */
    suspend fun uploadContractorOrderAttachment(orgId: String, collectionID: String, globalId: String, fileName: String, mediaType: String): Boolean =
        runRequest("UploadContractorOrderAttachment", UploadContractorOrderAttachmentRequest(orgId, collectionID, globalId, fileName, mediaType), UploadContractorOrderAttachmentRequest.ADAPTER, BooleanResponse.ADAPTER).value

    /**
     * Settings are decoded through the Response adapter and its value taken as the list of
     * OrgSettingsItem.
     */
    suspend fun getOrgSettings(langCode: String): List<OrgSettingsItem> = runRequest("GetOrgSettings", OrgConfigRequest(langCode), OrgConfigRequest.ADAPTER, Response.ADAPTER).value
    suspend fun isAssignmentAffiliationShown(langCode: String): Boolean = runRequest("AssignmentAffiliationShouldShow", SetLanguageRequest(langCode), SetLanguageRequest.ADAPTER, BooleanResponse.ADAPTER).value

    /**
     * Takes a caller-built OrderRequest, so the caller sets all five fields, and returns the whole
     * ApiResponse rather than its value, unlike getContractorOrderAttachmentList.
     */
    suspend fun getContractorOrderSearchResultRow(request: OrderRequest): ApiResponse =
        runRequest("GetContractorOrder_SearchResultRow", request, OrderRequest.ADAPTER, ApiResponse.ADAPTER)

    /**
     * The exported data is read through MapImageAttachmentResponse, the same reply type as
     * getMapImageAttachment, and returned as its ByteString value.
     */
    suspend fun exportServiceOrder(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): okio.ByteString
        = runRequest("ExportServiceOrder", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, MapImageAttachmentResponse.ADAPTER).value

    /**
     * The reply message is returned whole; getSkogbrannCurrentFeature below sends the same request
     * shape under another operation name.
     */
    suspend fun getSkogbrannExistingPdfNames(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): SkogbrannPdfNamesResponse
        = runRequest("SkogbrannExistingPdfNames", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, SkogbrannPdfNamesResponse.ADAPTER)

    /**
     * Decodes the reply as a FeatureRecord, the same type createFeature and getFeatureByGlobalId
     * return.
     */
    suspend fun getSkogbrannCurrentFeature(collectionID: String, globalId: String, switchFromFinished: Boolean = false, excludeCurrentOrderFromTargetContractor: Boolean = false, sendToContractor: String? = null): FeatureRecord
        = runRequest("SkogbrannCurrentFeature", OrderRequest(collectionID, globalId, switchFromFinished, excludeCurrentOrderFromTargetContractor, sendToContractor), OrderRequest.ADAPTER, FeatureRecord.ADAPTER)

    /**
     * Gives code in the same module the bridge this client was built with; the getter returns that
     * same instance each time.
     */
    internal val bridge: GoNativeBridge get() = connection

    // The other names callers give runRequest.
    suspend fun <T : r<T, *>, R : r<R, *>> call(endpoint: String, body: R, requestSerializer: w<R>, responseSerializer: w<T>): T = runRequest(endpoint, body, requestSerializer, responseSerializer)
    /**
     * Forwards every argument unchanged, so results, context switching and exceptions match a
     * direct runRequest call; sendRequest below does the same.
     */
    suspend fun <T : r<T, *>, R : r<R, *>> post(name: String, req: R, adapter: w<R>, ret: w<T>): T = runRequest(name, req, adapter, ret)
    suspend fun <T : r<T, *>, R : r<R, *>> sendRequest(name: String, req: R, adapter: w<R>, ret: w<T>): T = runRequest(name, req, adapter, ret)
    /**
     * Returns this same instance, not a new client, so the bridge is shared with whoever receives
     * it.
     */
    fun rpc(): BackendClient = this
}
