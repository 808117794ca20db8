/*
 * Extension properties that give messages the camel-case names their adapters and callers read,
 * over fields declared under capitalised proto names or under other names. Each getter only
 * returns the underlying field, so reading one changes nothing, and being val getters they cannot
 * be assigned. In the smoothing-filter group, numbered names map to the ten getters of a fix in
 * tag order, so value1 is the epoch seconds and value10 the vertical accuracy.
 */
package no.callelor.common

import okio.ByteString

// Fields that a message declares under its proto name (Capitalised) and its adapter reads in camel case.
val Config.forwardedMessagesMustHaveCreatedBy: String get() = ForwardedMessagesMustHaveCreatedBy
val ConfigDefaultOrderHead.buyerAdress: String get() = BuyerAdress
val ConfigDefaultOrderHead.buyerCity: String get() = BuyerCity
val ConfigDefaultOrderHead.buyerContactEMail: String get() = BuyerContactEMail
val ConfigDefaultOrderHead.buyerContactEMailCopyMeasuringReceipt: String get() = BuyerContactEMailCopyMeasuringReceipt
val ConfigDefaultOrderHead.buyerContactName: String get() = BuyerContactName
val ConfigDefaultOrderHead.buyerContactPhone: String get() = BuyerContactPhone
val ConfigDefaultOrderHead.buyerCountryCode: String get() = BuyerCountryCode
val ConfigDefaultOrderHead.buyerCountryName: String get() = BuyerCountryName
val ConfigDefaultOrderHead.buyerDepartmentName: String get() = BuyerDepartmentName
/**
 * Number widths differ across the order head. buyerDepartmentNum, buyerPartyVSYSNum,
 * certificationNum and sellerDepartmentNum are Int, while muniNum and sellerPartyVSYSNum are Long.
 * Each getter keeps the declared type, so code that compares buyer and seller numbers must
 * convert.
 */
val ConfigDefaultOrderHead.buyerDepartmentNum: Int get() = BuyerDepartmentNum
val ConfigDefaultOrderHead.buyerEMail: String get() = BuyerEMail
val ConfigDefaultOrderHead.buyerName: String get() = BuyerName
val ConfigDefaultOrderHead.buyerOrgNum: String get() = BuyerOrgNum
val ConfigDefaultOrderHead.buyerPartyVSYSName: String get() = BuyerPartyVSYSName
val ConfigDefaultOrderHead.buyerPartyVSYSNum: Int get() = BuyerPartyVSYSNum
val ConfigDefaultOrderHead.buyerZipCode: String get() = BuyerZipCode
val ConfigDefaultOrderHead.certificationDescription: String get() = CertificationDescription
val ConfigDefaultOrderHead.certificationNum: Int get() = CertificationNum
val ConfigDefaultOrderHead.muniName: String get() = MuniName
val ConfigDefaultOrderHead.muniNum: Long get() = MuniNum
val ConfigDefaultOrderHead.sellerAddress: String get() = SellerAddress
val ConfigDefaultOrderHead.sellerCity: String get() = SellerCity
val ConfigDefaultOrderHead.sellerCountryCode: String get() = SellerCountryCode
val ConfigDefaultOrderHead.sellerCountryName: String get() = SellerCountryName
val ConfigDefaultOrderHead.sellerDepartmentName: String get() = SellerDepartmentName
val ConfigDefaultOrderHead.sellerDepartmentNum: Int get() = SellerDepartmentNum
val ConfigDefaultOrderHead.sellerName: String get() = SellerName
val ConfigDefaultOrderHead.sellerOrgNum: String get() = SellerOrgNum
val ConfigDefaultOrderHead.sellerPartyVSYSName: String get() = SellerPartyVSYSName
/**
 * Long, unlike buyerPartyVSYSNum above, which is an Int.
 */
val ConfigDefaultOrderHead.sellerPartyVSYSNum: Long get() = SellerPartyVSYSNum
val ConfigDefaultOrderHead.sellerZipCode: String get() = SellerZipCode
val PBAgsIdentifyFeature.attributes: List<PBStringValuePair> get() = Attributes
val PBAgsIdentifyFeature.collection: String get() = Collection
val PBAgsIdentifyFeature.esriSymbolJson: String get() = EsriSymbolJson
/**
 * The geometry stays as raw bytes; none of these getters decodes it.
 */
val PBAgsIdentifyFeature.geom: ByteString get() = Geom
val PBAgsIdentifyFeature.globalId: String get() = GlobalId
/**
 * Overview-map buttons come back as ItemAdapter, which MessageNames declares as another name for
 * PBOverviewMapButton.
 */
val PBAgsIdentifyFeature.overviewMapButtons: List<ItemAdapter> get() = OverviewMapButtons
val PBAgsIdentifyFeature.subtitle: String get() = Subtitle
val PBAgsIdentifyFeature.title: String get() = Title
val PBAssortmentMatch.beforeAtServer: List<AssortmentVolume> get() = BeforeAtServer
val PBAssortmentMatch.boxNumber: Long get() = BoxNumber
val PBAssortmentMatch.cpuId: String get() = CpuId
/**
 * created, fileModifiedOnMachinePc, retryEpoch and updatedFromServer are Doubles, just as the
 * message declares them.
 */
val PBAssortmentMatch.created: Double get() = Created
val PBAssortmentMatch.deltasReported: List<AssortmentVolume> get() = DeltasReported
val PBAssortmentMatch.fileModifiedOnMachinePc: Double get() = FileModifiedOnMachinePc
val PBAssortmentMatch.filename: String get() = Filename
val PBAssortmentMatch.gzippedRawDataFilePath: String get() = GzippedRawDataFilePath
val PBAssortmentMatch.isHarvester: Boolean get() = IsHarvester
val PBAssortmentMatch.latestProducedMessageStampBeforeDmUpload: String get() = LatestProducedMessageStampBeforeDmUpload
val PBAssortmentMatch.mismatch: List<AssortmentVolume> get() = Mismatch
val PBAssortmentMatch.orderId: String get() = OrderId
val PBAssortmentMatch.orgNum: String get() = OrgNum
val PBAssortmentMatch.retryDelayMinutes: Double get() = RetryDelayMinutes
val PBAssortmentMatch.retryEpoch: Double get() = RetryEpoch
/**
 * sdEnv reads the field SDEnv, whose first two letters are both capitals.
 */
val PBAssortmentMatch.sdEnv: String get() = SDEnv
val PBAssortmentMatch.ssid: String get() = Ssid
val PBAssortmentMatch.summaryMessage: String get() = SummaryMessage
val PBAssortmentMatch.updatedFromServer: Double get() = UpdatedFromServer
val PBAssortmentMatch.uploadStatusMessage: String get() = UploadStatusMessage
val PBAssortmentMatch.volumesToReport: List<AssortmentVolume> get() = VolumesToReport
/**
 * These three getters expose the accept reply's fields as they are; no code here combines them.
 */
val WorkOrderAcceptResponse.accepted: Boolean get() = Accepted
val WorkOrderAcceptResponse.failure: String get() = Failure
val WorkOrderAcceptResponse.featureIsDisabled: Boolean get() = FeatureIsDisabled

// The smoothing-filter adapter reads the ten fields of a fix by their tag order.
val SmoothingFilterUpdateRequest.value1: Double get() = getEpochSeconds()
/**
 * value2 and value3 are latitude and longitude, in that order, as the tag order puts them.
 */
val SmoothingFilterUpdateRequest.value2: Double get() = getLat()
val SmoothingFilterUpdateRequest.value3: Double get() = getLng()
val SmoothingFilterUpdateRequest.value4: Double get() = getAltitude()
val SmoothingFilterUpdateRequest.value5: Double get() = getSpeed()
val SmoothingFilterUpdateRequest.value6: Double get() = getSpeedAccuracy()
val SmoothingFilterUpdateRequest.value7: Double get() = getDirection()
val SmoothingFilterUpdateRequest.value8: Double get() = getDirectionAccuracy()
val SmoothingFilterUpdateRequest.value9: Double get() = getHorizontalAccuracy()
/**
 * value9 and value10, the last two tags, are the horizontal and the vertical accuracy.
 */
val SmoothingFilterUpdateRequest.value10: Double get() = getVerticalAccuracy()

// Other fields an adapter reads under another name than its message declares.
val ContractorOrder.isFromCache: Boolean get() = fromCache
/**
 * A count rule exposes its maxArea as value, so code that reads a rule's value gets the maximum
 * area.
 */
val ConfigControlCountRule.value: Double get() = maxArea
