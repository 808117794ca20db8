/*
 * Converts SetOrgSettingsRequest messages to and from protobuf bytes under the type URL
 * common.SetOrgSettingsRequest. orgNum is tag 1, key is tag 2 and value_ is tag 3. encodedSize and
 * both encode methods skip any field that holds its default (empty string or false). Those skip
 * conditions must stay identical across the three methods, or the reported size will not match the
 * bytes written. decode starts from the same defaults and overwrites only the fields whose tags it
 * reads.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SetOrgSettingsRequestAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<SetOrgSettingsRequest>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<SetOrgSettingsRequest>(fieldEncoding, type, "type.googleapis.com/common.SetOrgSettingsRequest", syntax, null, "db.proto")
{
	override fun encodedSize(value: SetOrgSettingsRequest): Int {
		var size = 0
	
		if (value.orgNum != "") { size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orgNum) }
		if (value.key != "") { size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.key) }
		// value_ is written only when true. A request with orgNum "", key "" and value_ false
		// therefore adds nothing for its own fields, and its size comes from a() alone.
		if (value.value_) { size += com.squareup.wire.ProtoAdapter.b.a(3, value.value_) }
	
		size += value.a().e()
		return size
	}
	
	override fun encode(writer: com.squareup.wire.ProtoWriter, value: SetOrgSettingsRequest) {
		if (value.orgNum != "") { com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum) }
		if (value.key != "") { com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.key) }
		if (value.value_) { com.squareup.wire.ProtoAdapter.b.a(writer, 3, value.value_) }
	
		writer.a(value.a())
	}
	
	// Reverse writer: unknown fields first, then the fields from the highest tag down
	override fun encode(reverseWriter: com.squareup.wire.ReverseProtoWriter, value: SetOrgSettingsRequest) {
		reverseWriter.a(value.a())
	
		if (value.value_) { com.squareup.wire.ProtoAdapter.b.a(reverseWriter, 3, value.value_) }
		if (value.key != "") { com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 2, value.key) }
		if (value.orgNum != "") { com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 1, value.orgNum) }
	}
	
	override fun decode(reader: com.squareup.wire.ProtoReader): SetOrgSettingsRequest {
		var orgNum: String = ""
		var key: String = ""
		var value_: Boolean = false
	
		// The token taken here must be handed back to reader.a(token) after the loop. That later
		// call's result becomes unknownFields.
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
					// An assignment replaces the old value, so if a tag repeats, the last
					// occurrence wins.
					1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
					2 -> key = com.squareup.wire.ProtoAdapter.l_3.a(reader)
					3 -> value_ = com.squareup.wire.ProtoAdapter.b.a(reader)
					// Unrecognised tags are kept as unknown fields
					else -> reader.a(tag)
				}
			}
		}
	
		val unknownFields: okio.ByteString = reader.a(token)
	
		return SetOrgSettingsRequest(
			orgNum = orgNum,
			key = key,
			value_ = value_,
			unknownFields = unknownFields
		)
	}
	

  /**
   * Returns the same instance unchanged; no field is cleared.
   */
  override fun redact(value: SetOrgSettingsRequest): SetOrgSettingsRequest = value
}
