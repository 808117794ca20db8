/*
 * Second names for the messages of the native call path, and extension getters that unwrap
 * single-value wrapper messages. Several aliases point at one message, so requests and replies
 * that share a shape are the same type. SetDeliveredToRoadRequest and SetEverythingProducedRequest
 * are both SetEverythingDeliveredToRoadRequest. PBString serves as a language request, an API
 * reply and a string result.
 */
package no.callelor.common

import okio.ByteString

// Messages that the native call path names after the call (request, reply or generic wrapper) and
// that stand under their proto names.
typealias LoggedInOrganisationsRequest = EmptyRequest
typealias OrgConfigRequest = OrgNumRequest
typealias OrderRequest = ContractorOrder
typealias SetLanguageRequest = PBString
typealias ApiResponse = PBString
typealias StringResult = PBString
typealias SetTeamIdRequest = IdRequest
typealias FeatureByGlobalIdRequest = GlobalIdRequest
typealias DebugInfo = DebugInfoResponse
typealias GoDebugInfo = DebugInfoResponse
typealias SearchFeaturesRequest = SearchPBFeaturesRequest
typealias PbFeatures = PBFeatures
typealias FeatureRecord = PBFeature
typealias SavePbSlimFeatureRequest = SavePBSlimFeatureRequest
typealias SavedSlimFeatureResponse = SlimFeature
typealias ProductionStatus = ProductionStatusResponse
typealias ApiHandle = PBAssortmentMatch
typealias OrgAdminOrgsResponse = PBOrganizations
typealias CollectionsResponse = CollectionList
typealias CollectionItem = CollectionRecord
typealias SyncFiltersRequest = StringList
typealias MapImageAttachmentFileNamesResponse = StringList
typealias SkogbrannPdfNamesResponse = PBStrings
/**
 * A bare Response in this package is the settings message PbSettings.
 */
typealias Response = PbSettings
typealias OrgSettingsItem = Setting
typealias OrganizationClientsResponse = PBOrganizationClients
typealias RemoteClient = OrganizationClient
typealias SearchOrdersRequest = SearchContractorOrdersRequest
typealias GetOrderStatusRequest = OrderStatusRequest
typealias GetOrderStatusResponse = OrderStatusResponse
typealias VsysIDStartDeviceLoginResponse = DeviceLoginStartMessage
typealias VsysIDPollDeviceLoginResponse = DeviceLoginPollResponse
typealias VsysIDDeviceLoginOutcome = Outcome
typealias VsysIDTokens = PollResultPayload
typealias VsysIDEnabledOrgNumsResponse = VsysIdEnabledOrgNumsResponse
typealias OrgSettingsRequest = SetOrgSettingsRequest
typealias SetDeliveredToRoadRequest = SetEverythingDeliveredToRoadRequest
/**
 * Same type as the line above, so the compiler cannot tell the two requests apart; only the call
 * each is passed to does.
 */
typealias SetEverythingProducedRequest = SetEverythingDeliveredToRoadRequest
typealias TaskListResponse = RemainingTasks
typealias PbCallback = Callback2
typealias LocationMessage = PBLocationCallback
typealias LocationResponse = PBLocationCallback

// The value of a wrapper message, which Wire names value_.
val PBString.value: String get() = value_
/**
 * Each value getter returns the wrapper's single field. For StringList, CollectionList and
 * PbSettings that field is a list held under its own name.
 */
val BooleanResponse.value: Boolean get() = value_
val MapImageAttachmentResponse.value: ByteString get() = value_
val StringList.value: List<String> get() = values
val CollectionList.value: List<CollectionRecord> get() = collections
val PbSettings.value: List<Setting> get() = settings

// A JSON reply.
fun PBString.body(): String = value_
/**
 * json, body() and value all return the same value_ string, and none of them parses it.
 */
val PBString.json: String get() = value_

/**
 * The handle of a device-login start message, which VsysIDStartDeviceLoginResponse also names.
 */
val DeviceLoginStartMessage.sessionHandle: String get() = handle
