/*
 * Reads and writes SkogbrannFeatureRequest as protobuf. orgNum is tag 1, orderId is tag 2 and
 * feature is tag 3, with the feature handed to PBFeature.ADAPTER as a nested message. Empty
 * strings and a null feature are skipped in encodedSize and in both encode paths. Those skip rules
 * must match across all three for the size to equal the written bytes. decode starts from "", ""
 * and null and replaces a value only when its tag arrives.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SkogbrannFeatureRequestAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<SkogbrannFeatureRequest>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<SkogbrannFeatureRequest>(fieldEncoding, type, "type.googleapis.com/common.SkogbrannFeatureRequest", syntax, null, "db.proto")
{
	override fun encodedSize(value: SkogbrannFeatureRequest): Int {
		var size = 0
	
		if (value.getOrgNum() != "") { size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.getOrgNum()) }
		if (value.getOrderId() != "") { size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.getOrderId()) }
		// The nested feature's size comes from PBFeature.ADAPTER, so any change to how PBFeature
		// encodes also changes this total.
		if (value.getFeature() != null) { size += PBFeature.ADAPTER.a(3, value.getFeature()) }
	
		size += value.a().e()
		return size
	}
	
	override fun encode(writer: com.squareup.wire.ProtoWriter, value: SkogbrannFeatureRequest) {
		if (value.getOrgNum() != "") { com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.getOrgNum()) }
		if (value.getOrderId() != "") { com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.getOrderId()) }
		if (value.getFeature() != null) { PBFeature.ADAPTER.a(writer, 3, value.getFeature()) }
	
		writer.a(value.a())
	}
	
	// Reverse writer: unknown fields first, then the fields from the highest tag down
	override fun encode(reverseWriter: com.squareup.wire.ReverseProtoWriter, value: SkogbrannFeatureRequest) {
		reverseWriter.a(value.a())
	
		// This mirrors encode(writer) in reverse: a() first, then tags 3, 2 and 1.
		if (value.getFeature() != null) { PBFeature.ADAPTER.a(reverseWriter, 3, value.getFeature()) }
		if (value.getOrderId() != "") { com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 2, value.getOrderId()) }
		if (value.getOrgNum() != "") { com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 1, value.getOrgNum()) }
	}
	
	override fun decode(reader: com.squareup.wire.ProtoReader): SkogbrannFeatureRequest {
		var orgNum: String = ""
		var orderId: String = ""
		var feature: PBFeature? = null
	
		val token: Long = reader.a()
	
		while (true)
		{
			val tag: Int = reader.b()
	
			if (tag == -1)
			{ break }
			else
			{
				when (tag) 
				{
					1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
					2 -> orderId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
					// A repeated tag 3 replaces the earlier feature; the two are not merged.
					3 -> feature = PBFeature.ADAPTER.a(reader)
					// Unrecognised tags are kept as unknown fields
					else -> reader.a(tag)
				}
			}
		}
	
		// This call closes the span opened by reader.a() before the loop, and its result is kept
		// as unknownFields.
		val unknownFields: okio.ByteString = reader.a(token)
	
		return SkogbrannFeatureRequest(
			orgNum = orgNum,
			orderId = orderId,
			feature = feature,
			unknownFields = unknownFields
		)
	}
	

  /**
   * Returns the same instance; neither the strings nor feature are altered.
   */
  override fun redact(value: SkogbrannFeatureRequest): SkogbrannFeatureRequest = value
}
