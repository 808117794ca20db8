/*
 * Holds one assortment-match record as an immutable protobuf message: four repeated
 * AssortmentVolume lists plus string, double, long, boolean and UploadState fields, along with a
 * byte string passed to the base Message. equals, hashCode and toString walk every field in
 * declaration order, and copy builds a new instance through the same constructor. Reading and
 * writing go through the shared ADAPTER, an AssortmentMatchAdapter set up for length-delimited
 * proto3 encoding, and newBuilder always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Every parameter has a default, so PBAssortmentMatch() yields empty lists, empty strings, zero
 * numbers, false and UploadState.S0_CREATED____UPLOAD_FILE. The four list parameters are not
 * properties themselves; they feed the properties declared in the body.
 */
class PBAssortmentMatch(
	BeforeAtServer: List<AssortmentVolume> = emptyList(),
    VolumesToReport: List<AssortmentVolume> = emptyList(),
    DeltasReported: List<AssortmentVolume> = emptyList(),
    Mismatch: List<AssortmentVolume> = emptyList(),
    val UploadStatusMessage: String = "",
    val OrgNum: String = "",
    val OrderId: String = "",
    val LatestProducedMessageStampBeforeDmUpload: String = "",
    val Filename: String = "",
    val Created: Double = 0.0,
    val SDEnv: String = "",
    val UpdatedFromServer: Double = 0.0,
    val SummaryMessage: String = "",
    val FileModifiedOnMachinePc: Double = 0.0,
    val BoxNumber: Long = 0L,
    val GzippedRawDataFilePath: String = "",
    val Ssid: String = "",
    val CpuId: String = "",
    val uploadState: UploadState = UploadState.S0_CREATED____UPLOAD_FILE,
    val IsHarvester: Boolean = false,
    val RetryEpoch: Double = 0.0,
    val RetryDelayMinutes: Double = 0.0,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY)
	:r<PBAssortmentMatch, Nothing>(ADAPTER, unknownFields){

	// Repeated fields are stored as immutable copies of the given lists.
	val BeforeAtServer: List<AssortmentVolume> = b.a("BeforeAtServer", BeforeAtServer)
	val VolumesToReport: List<AssortmentVolume> = b.a("VolumesToReport", VolumesToReport)
	val DeltasReported: List<AssortmentVolume> = b.a("DeltasReported", DeltasReported)
	val Mismatch: List<AssortmentVolume> = b.a("Mismatch", Mismatch)

	/**
	 * The identity check comes first, then the a() values, then each field in turn, and the first
	 * difference returns false. Double fields use IEEE comparison, so a NaN in Created makes two
	 * separate instances unequal, while an instance still equals itself through the identity
	 * check.
	 */
	override fun equals(other: Any?)=when {
		other===this -> true
		other !is PBAssortmentMatch -> false
		a()!=other.a()-> false
		// List fields compare element by element through List equality, so order matters.
		BeforeAtServer!=other.BeforeAtServer-> false
		VolumesToReport!=other.VolumesToReport-> false
		DeltasReported!=other.DeltasReported-> false
		Mismatch!=other.Mismatch-> false
		UploadStatusMessage!=other.UploadStatusMessage-> false
		OrgNum!=other.OrgNum-> false
		OrderId!=other.OrderId-> false
		LatestProducedMessageStampBeforeDmUpload!=other.LatestProducedMessageStampBeforeDmUpload-> false
		Filename!=other.Filename-> false
		Created!=other.Created-> false
		SDEnv!=other.SDEnv-> false
		UpdatedFromServer!=other.UpdatedFromServer-> false
		SummaryMessage!=other.SummaryMessage-> false
		FileModifiedOnMachinePc!=other.FileModifiedOnMachinePc-> false
		BoxNumber!=other.BoxNumber-> false
		GzippedRawDataFilePath!=other.GzippedRawDataFilePath-> false
		Ssid!=other.Ssid-> false
		CpuId!=other.CpuId-> false
		uploadState!=other.uploadState-> false
		IsHarvester!=other.IsHarvester-> false
		RetryEpoch!=other.RetryEpoch-> false
		RetryDelayMinutes!=other.RetryDelayMinutes-> false
		else -> true
    }

	// The hash is computed once and cached in the base message.
	override fun hashCode(): Int {
    	// A cached value of 0 means the hash has not been computed yet, so a message whose hash
    	// works out to 0 repeats the calculation on every call.
    	var result = super.hashCode
    	if (result == 0) {
    		// Seeds the result with a().hashCode() and then folds in each field as result*37 plus
    		// that field's hash, letting Int overflow wrap. For example, a seed of 1 followed by a
    		// field hash of 2 gives 39.
    		result=a().hashCode()
    		result=result*37+BeforeAtServer.hashCode()
    		result=result*37+VolumesToReport.hashCode()
    		result=result*37+DeltasReported.hashCode()
    		result=result*37+Mismatch.hashCode()
    		result=result*37+UploadStatusMessage.hashCode()
    		result=result*37+OrgNum.hashCode()
    		result=result*37+OrderId.hashCode()
    		result=result*37+LatestProducedMessageStampBeforeDmUpload.hashCode()
    		result=result*37+Filename.hashCode()
    		result=result*37+Created.hashCode()
    		result=result*37+SDEnv.hashCode()
    		result=result*37+UpdatedFromServer.hashCode()
    		result=result*37+SummaryMessage.hashCode()
    		result=result*37+FileModifiedOnMachinePc.hashCode()
    		result=result*37+BoxNumber.hashCode()
    		result=result*37+GzippedRawDataFilePath.hashCode()
    		result=result*37+Ssid.hashCode()
    		result=result*37+CpuId.hashCode()
    		result=result*37+uploadState.hashCode()
    		result=result*37+IsHarvester.hashCode()
    		result=result*37+RetryEpoch.hashCode()
    		result=result*37+RetryDelayMinutes.hashCode()
    		super.hashCode = result
    	}
    	return result
    }

	override fun toString(): String {
    	// Lists are printed only when non-empty, but all eighteen scalar fields are printed even
    	// at their defaults. String fields pass through b.a before printing, so an empty message's
    	// text starts with PBAssortmentMatch{UploadStatusMessage= followed by b.a of the empty
    	// string.
    	val result= mutableListOf<String>()
    	if (BeforeAtServer.isNotEmpty()) result.add("BeforeAtServer=$BeforeAtServer")
    	if (VolumesToReport.isNotEmpty()) result.add("VolumesToReport=$VolumesToReport")
    	if (DeltasReported.isNotEmpty()) result.add("DeltasReported=$DeltasReported")
    	if (Mismatch.isNotEmpty()) result.add("Mismatch=$Mismatch")
    	result.add("UploadStatusMessage=${b.a(UploadStatusMessage)}")
    	result.add("OrgNum=${b.a(OrgNum)}")
    	result.add("OrderId=${b.a(OrderId)}")
    	result.add("LatestProducedMessageStampBeforeDmUpload=${b.a(LatestProducedMessageStampBeforeDmUpload)}")
    	result.add("Filename=${b.a(Filename)}")
    	result.add("Created=$Created")
    	result.add("SDEnv=${b.a(SDEnv)}")
    	result.add("UpdatedFromServer=$UpdatedFromServer")
    	result.add("SummaryMessage=${b.a(SummaryMessage)}")
    	result.add("FileModifiedOnMachinePc=$FileModifiedOnMachinePc")
    	result.add("BoxNumber=$BoxNumber")
    	result.add("GzippedRawDataFilePath=${b.a(GzippedRawDataFilePath)}")
    	result.add("Ssid=${b.a(Ssid)}")
    	result.add("CpuId=${b.a(CpuId)}")
    	result.add("uploadState=$uploadState")
    	result.add("IsHarvester=$IsHarvester")
    	result.add("RetryEpoch=$RetryEpoch")
    	result.add("RetryDelayMinutes=$RetryDelayMinutes")
    	return result.joinToString(", ", "PBAssortmentMatch{", "}")
    }

	// Returns a new message with the given fields replaced; omitted fields keep this message's values.
	fun copy(
		BeforeAtServer: List<AssortmentVolume> = this.BeforeAtServer,
		VolumesToReport: List<AssortmentVolume> = this.VolumesToReport,
		DeltasReported: List<AssortmentVolume> = this.DeltasReported,
		Mismatch: List<AssortmentVolume> = this.Mismatch,
		UploadStatusMessage: String = this.UploadStatusMessage,
		OrgNum: String = this.OrgNum,
		OrderId: String = this.OrderId,
		LatestProducedMessageStampBeforeDmUpload: String = this.LatestProducedMessageStampBeforeDmUpload,
		Filename: String = this.Filename,
		Created: Double = this.Created,
		SDEnv: String = this.SDEnv,
		UpdatedFromServer: Double = this.UpdatedFromServer,
		SummaryMessage: String = this.SummaryMessage,
		FileModifiedOnMachinePc: Double = this.FileModifiedOnMachinePc,
		BoxNumber: Long = this.BoxNumber,
		GzippedRawDataFilePath: String = this.GzippedRawDataFilePath,
		Ssid: String = this.Ssid,
		CpuId: String = this.CpuId,
		uploadState: UploadState = this.uploadState,
		IsHarvester: Boolean = this.IsHarvester,
		RetryEpoch: Double = this.RetryEpoch,
		RetryDelayMinutes: Double = this.RetryDelayMinutes,
		unknownFields: okio.ByteString = this.a()
	): PBAssortmentMatch = PBAssortmentMatch(BeforeAtServer, VolumesToReport, DeltasReported, Mismatch,
		UploadStatusMessage, OrgNum, OrderId, LatestProducedMessageStampBeforeDmUpload, Filename, Created, SDEnv,
		UpdatedFromServer, SummaryMessage, FileModifiedOnMachinePc, BoxNumber, GzippedRawDataFilePath, Ssid, CpuId,
		uploadState, IsHarvester, RetryEpoch, RetryDelayMinutes, unknownFields)

	companion object {
    	// Every constructor call hands ADAPTER to the base Message, and it is the entry point for
    	// encoding and decoding this type.
    	@JvmField val ADAPTER: w<PBAssortmentMatch> =AssortmentMatchAdapter(f.LENGTH_DELIMITED, PBAssortmentMatch::class, ag.PROTO_3)
    	// Set explicitly so that the serialized class version is fixed instead of computed.
    	private const val serialVersionUID=0L
    }

  /**
   * Builders are not supported; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
