/*
 * Converts PBAssortmentMatch messages to and from the protobuf wire format through the Wire
 * ProtoAdapter contract. decode walks tags until -1 and folds each known field into a local that
 * starts at its proto3 default, then builds the message at the end. encodedSize and both encode
 * methods follow one rule: a scalar is emitted only when it differs from that default. The forward
 * encode writes fields in ascending number with unknown fields last, and the reverse encode makes
 * the same calls in the opposite order. The guards in encodedSize must stay identical to those in
 * both encode methods, so the counted size matches the bytes written.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException as z
import kotlin.reflect.KClass

/**
 * The adapter registers the common.PBAssortmentMatch type URL and db.proto as its source file, and
 * the caller chooses the field encoding and syntax.
 */
public class AssortmentMatchAdapter internal constructor(fieldEncoding: f,
		type: KClass<PBAssortmentMatch>,
		syntax: ag
) : w<PBAssortmentMatch>(fieldEncoding, type, "type.googleapis.com/common.PBAssortmentMatch", syntax, null, "db.proto") {
	/**
	 * Fields absent from the input keep the defaults set below, so an empty message decodes to
	 * empty lists, empty strings, zeros, false and S0_CREATED____UPLOAD_FILE.
	 */
	public override fun decode(reader:V):PBAssortmentMatch {
		// Each of the four repeated fields gains one element per occurrence of its tag, in wire
		// order, so three tag-1 records give a three-element beforeAtServer.
		val beforeAtServer= ArrayList<AssortmentVolume>()
		val volumesToReport= ArrayList<AssortmentVolume>()
		val deltasReported= ArrayList<AssortmentVolume>()
		val mismatch= ArrayList<AssortmentVolume>()
		var uploadStatusMessage:String=""
		var orgNum:String=""
		var orderId:String=""
		var latestProducedMessageStampBeforeDmUpload:String=""
		var filename:String=""
		var created:Double=0.0
		var sdEnv:String=""
		var updatedFromServer:Double=0.0
		var summaryMessage:String=""
		var fileModifiedOnMachinePc:Double=0.0
		var boxNumber:Long=0L
		var gzippedRawDataFilePath:String=""
		var ssid:String=""
		var cpuId:String=""
		var uploadState:UploadState=UploadState.S0_CREATED____UPLOAD_FILE
		var isHarvester:Boolean=false
		var retryEpoch:Double=0.0
		var retryDelayMinutes:Double=0.0
		// The token is held until the end-of-message branch, where it is passed back to reader.a
		// to produce unknownFields.
		val token=reader.a()
		while(true) {
			val tag=reader.b()
			when(tag) {
				// -1 marks the end of the message
				-1-> {
					val unknownFields=reader.a(token)
					return PBAssortmentMatch(
							beforeAtServer,
							volumesToReport,
							deltasReported,
							mismatch,
							uploadStatusMessage,
							orgNum,
							orderId,
							latestProducedMessageStampBeforeDmUpload,
							filename,
							created,
							sdEnv,
							updatedFromServer,
							summaryMessage,
							fileModifiedOnMachinePc,
							boxNumber,
							gzippedRawDataFilePath,
							ssid,
							cpuId,
							uploadState,
							isHarvester,
							retryEpoch,
							retryDelayMinutes,
							unknownFields
					)
				}
				0x0001-> beforeAtServer.add(AssortmentVolume.ADAPTER.a(reader))
				0x0002-> volumesToReport.add(AssortmentVolume.ADAPTER.a(reader))
				0x0003-> deltasReported.add(AssortmentVolume.ADAPTER.a(reader))
				0x0004-> mismatch.add(AssortmentVolume.ADAPTER.a(reader))
				// Scalar tags overwrite their local, so when a tag repeats in the input, the last
				// value read wins.
				0x0005-> uploadStatusMessage= l_3.a(reader) as String
				0x0006-> orgNum= l_3.a(reader) as String
				0x0007-> orderId= l_3.a(reader) as String
				0x0008-> latestProducedMessageStampBeforeDmUpload= l_3.a(reader) as String
				0x0009-> filename= l_3.a(reader) as String
				0x000a-> created= (j_2.a(reader) as Number).toDouble()
				0x000b-> sdEnv= l_3.a(reader) as String
				0x000d-> updatedFromServer= (j_2.a(reader) as Number).toDouble()
				0x000e-> summaryMessage= l_3.a(reader) as String
				0x000f-> fileModifiedOnMachinePc= (j_2.a(reader) as Number).toDouble()
				// boxNumber goes through the same Number cast, converted with toLong instead.
				0x0011-> boxNumber= (f_2.a(reader) as Number).toLong()
				0x0012-> gzippedRawDataFilePath= l_3.a(reader) as String
				0x0013-> ssid= l_3.a(reader) as String
				0x0014-> cpuId= l_3.a(reader) as String
				// If the number is not a known UploadState constant, uploadState keeps its
				// previous value. The tag, VARINT encoding and raw number are then passed to
				// reader.a, and decoding continues instead of failing.
				0x0015-> try {
					uploadState=UploadState.ADAPTER.a(reader)
				} catch(e:z) {
					reader.a(tag,f.VARINT,e.value)
				}
				0x0016-> isHarvester= b.a(reader) as Boolean
				0x0017-> retryEpoch= (j_2.a(reader) as Number).toDouble()
				// Tag 25 follows tag 23 directly, so 12, 16, 24 and any other unlisted number fall
				// to the else branch below.
				0x0019-> retryDelayMinutes= (j_2.a(reader) as Number).toDouble()
				else-> reader.a(tag)
			}
		}
	}
	
	/**
	 * The result is the size of value.a(), plus the four repeated lists, plus each non-default
	 * scalar. Every guard mirrors encode: an empty ssid, for example, adds nothing here and writes
	 * nothing there.
	 */
	public override fun encodedSize(value:PBAssortmentMatch):Int {
		var size=0
		size+=value.a().e()
		size+=AssortmentVolume.ADAPTER.h().a(1, value.beforeAtServer)+AssortmentVolume.ADAPTER.h().a(2, value.volumesToReport)+AssortmentVolume.ADAPTER.h().a(3, value.deltasReported)+AssortmentVolume.ADAPTER.h().a(4, value.mismatch)
		if(value.uploadStatusMessage!="") {
			size+=l_3.a(5, value.uploadStatusMessage)
		}
		if(value.orgNum!="") {
			size+=l_3.a(6, value.orgNum)
		}
		if(value.orderId!="") {
			size+=l_3.a(7, value.orderId)
		}
		if(value.latestProducedMessageStampBeforeDmUpload!="") {
			size+=l_3.a(8, value.latestProducedMessageStampBeforeDmUpload)
		}
		if(value.filename!="") {
			size+=l_3.a(9, value.filename)
		}
		// Unlike ==, equals tells -0.0 apart from 0.0, so a negative zero is counted and written
		// while a positive zero is skipped.
		if(!value.created.equals(0.0)) {
			size+=j_2.a(10, value.created)
		}
		if(value.sdEnv!="") {
			size+=l_3.a(11, value.sdEnv)
		}
		if(!value.updatedFromServer.equals(0.0)) {
			size+=j_2.a(13, value.updatedFromServer)
		}
		if(value.summaryMessage!="") {
			size+=l_3.a(14, value.summaryMessage)
		}
		if(!value.fileModifiedOnMachinePc.equals(0.0)) {
			size+=j_2.a(15, value.fileModifiedOnMachinePc)
		}
		if(value.boxNumber!=0L) {
			size+=f_2.a(17, value.boxNumber)
		}
		if(value.gzippedRawDataFilePath!="") {
			size+=l_3.a(18, value.gzippedRawDataFilePath)
		}
		if(value.ssid!="") {
			size+=l_3.a(19, value.ssid)
		}
		if(value.cpuId!="") {
			size+=l_3.a(20, value.cpuId)
		}
		// Only a non-default uploadState is sized, which is the same test both encode methods use.
		if(value.uploadState!=UploadState.S0_CREATED____UPLOAD_FILE) {
			size+=UploadState.ADAPTER.a(21, value.uploadState)
		}
		if(value.isHarvester) {
			size+=b.a(22, value.isHarvester)
		}
		if(!value.retryEpoch.equals(0.0)) {
			size+=j_2.a(23, value.retryEpoch)
		}
		if(!value.retryDelayMinutes.equals(0.0)) {
			size+=j_2.a(25, value.retryDelayMinutes)
		}
		return size
	}
	
	/**
	 * Writes repeated fields 1 to 4 first, then the scalars in ascending field number, and appends
	 * the unknown fields from value.a() last.
	 */
	public override fun encode(writer:ab, value:PBAssortmentMatch) {
		AssortmentVolume.ADAPTER.h().a(writer, 1, value.beforeAtServer)
		AssortmentVolume.ADAPTER.h().a(writer, 2, value.volumesToReport)
		AssortmentVolume.ADAPTER.h().a(writer, 3, value.deltasReported)
		AssortmentVolume.ADAPTER.h().a(writer, 4, value.mismatch)
		if(value.uploadStatusMessage!="") {
			l_3.a(writer, 5, value.uploadStatusMessage)
		}
		if(value.orgNum!="") {
			l_3.a(writer, 6, value.orgNum)
		}
		if(value.orderId!="") {
			l_3.a(writer, 7, value.orderId)
		}
		if(value.latestProducedMessageStampBeforeDmUpload!="") {
			l_3.a(writer, 8, value.latestProducedMessageStampBeforeDmUpload)
		}
		if(value.filename!="") {
			l_3.a(writer, 9, value.filename)
		}
		if(!value.created.equals(0.0)) {
			j_2.a(writer, 10, value.created)
		}
		if(value.sdEnv!="") {
			l_3.a(writer, 11, value.sdEnv)
		}
		if(!value.updatedFromServer.equals(0.0)) {
			j_2.a(writer, 13, value.updatedFromServer)
		}
		if(value.summaryMessage!="") {
			l_3.a(writer, 14, value.summaryMessage)
		}
		if(!value.fileModifiedOnMachinePc.equals(0.0)) {
			j_2.a(writer, 15, value.fileModifiedOnMachinePc)
		}
		if(value.boxNumber!=0L) {
			f_2.a(writer, 17, value.boxNumber)
		}
		if(value.gzippedRawDataFilePath!="") {
			l_3.a(writer, 18, value.gzippedRawDataFilePath)
		}
		if(value.ssid!="") {
			l_3.a(writer, 19, value.ssid)
		}
		if(value.cpuId!="") {
			l_3.a(writer, 20, value.cpuId)
		}
		if(value.uploadState!=UploadState.S0_CREATED____UPLOAD_FILE) {
			UploadState.ADAPTER.a(writer, 21, value.uploadState)
		}
		if(value.isHarvester) {
			b.a(writer, 22, value.isHarvester)
		}
		if(!value.retryEpoch.equals(0.0)) {
			j_2.a(writer, 23, value.retryEpoch)
		}
		if(!value.retryDelayMinutes.equals(0.0)) {
			j_2.a(writer, 25, value.retryDelayMinutes)
		}
		writer.a(value.a())
	}
	
	/**
	 * ReverseProtoWriter fills its buffer from the end, so issuing the forward sequence backwards,
	 * with unknown fields first and field 1 last, yields the same layout as the forward encode. A
	 * field added to one method needs its mirrored place in the other.
	 */
	public override fun encode(writer:ae, value:PBAssortmentMatch) {
		writer.a(value.a())
		if(!value.retryDelayMinutes.equals(0.0)) {
			j_2.a(writer, 25, value.retryDelayMinutes)
		}
		if(!value.retryEpoch.equals(0.0)) {
			j_2.a(writer, 23, value.retryEpoch)
		}
		if(value.isHarvester) {
			b.a(writer, 22, value.isHarvester)
		}
		if(value.uploadState!=UploadState.S0_CREATED____UPLOAD_FILE) {
			UploadState.ADAPTER.a(writer, 21, value.uploadState)
		}
		if(value.cpuId!="") {
			l_3.a(writer, 20, value.cpuId)
		}
		if(value.ssid!="") {
			l_3.a(writer, 19, value.ssid)
		}
		if(value.gzippedRawDataFilePath!="") {
			l_3.a(writer, 18, value.gzippedRawDataFilePath)
		}
		if(value.boxNumber!=0L) {
			f_2.a(writer, 17, value.boxNumber)
		}
		if(!value.fileModifiedOnMachinePc.equals(0.0)) {
			j_2.a(writer, 15, value.fileModifiedOnMachinePc)
		}
		if(value.summaryMessage!="") {
			l_3.a(writer, 14, value.summaryMessage)
		}
		if(!value.updatedFromServer.equals(0.0)) {
			j_2.a(writer, 13, value.updatedFromServer)
		}
		if(value.sdEnv!="") {
			l_3.a(writer, 11, value.sdEnv)
		}
		if(!value.created.equals(0.0)) {
			j_2.a(writer, 10, value.created)
		}
		if(value.filename!="") {
			l_3.a(writer, 9, value.filename)
		}
		if(value.latestProducedMessageStampBeforeDmUpload!="") {
			l_3.a(writer, 8, value.latestProducedMessageStampBeforeDmUpload)
		}
		if(value.orderId!="") {
			l_3.a(writer, 7, value.orderId)
		}
		if(value.orgNum!="") {
			l_3.a(writer, 6, value.orgNum)
		}
		if(value.uploadStatusMessage!="") {
			l_3.a(writer, 5, value.uploadStatusMessage)
		}
		AssortmentVolume.ADAPTER.h().a(writer, 4, value.mismatch)
		AssortmentVolume.ADAPTER.h().a(writer, 3, value.deltasReported)
		AssortmentVolume.ADAPTER.h().a(writer, 2, value.volumesToReport)
		AssortmentVolume.ADAPTER.h().a(writer, 1, value.beforeAtServer)
	}

  /**
   * Returns the message unchanged, so redacting removes no field.
   */
  override fun redact(value: PBAssortmentMatch): PBAssortmentMatch = value
}
