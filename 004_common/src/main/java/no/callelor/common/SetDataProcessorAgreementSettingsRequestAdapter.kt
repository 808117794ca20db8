/*
 * Encodes and decodes SetDataProcessorAgreementSettingsRequest as protobuf, with orgNum at tag 1
 * and enabled at tag 2. A field holding its default of empty string or false is left out. The
 * size, forward-write and reverse-write methods test identical conditions. decode starts from
 * those defaults, so a message with both fields at default is written as only the value.a() part
 * and reads back with orgNum "" and enabled false.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SetDataProcessorAgreementSettingsRequestAdapter(
        adapter: com.squareup.wire.FieldEncoding,
        type: KClass<SetDataProcessorAgreementSettingsRequest>,
        syntax: com.squareup.wire.Syntax?
) : com.squareup.wire.ProtoAdapter<SetDataProcessorAgreementSettingsRequest>(
        adapter,
        type,
        "type.googleapis.com/common.SetDataProcessorAgreementSettingsRequest",
        syntax,
        null,
        "db.proto"
) {
	// encoded size of the message
	override fun encodedSize(value: SetDataProcessorAgreementSettingsRequest): Int {	
		var result: Int = value.a().e()
		if (value.orgNum != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orgNum)
		}
		if (value.enabled) {
			result += com.squareup.wire.ProtoAdapter.b.a(2, value.enabled)
		}
		return result
	}
	
	// writes the fields in ascending tag order
	override fun encode(writer: com.squareup.wire.ProtoWriter, value: SetDataProcessorAgreementSettingsRequest) {	
		if (value.orgNum != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
		}
		if (value.enabled) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.enabled)
		}
		writer.a(value.a())
	}
	
	// writes the fields in descending tag order for the reverse writer
	override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: SetDataProcessorAgreementSettingsRequest) {	
		// This part is written first so that it lands after tags 2 and 1, as in the forward
		// encoder, since the reverse writer builds its output back to front.
		writer.a(value.a())
		if (value.enabled) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.enabled)
		}
		if (value.orgNum != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
		}
	}
	
	// decodes the message
	override fun decode(reader: com.squareup.wire.ProtoReader): SetDataProcessorAgreementSettingsRequest {	
		var orgNum: String = ""
		var enabled: Boolean = false
		val unknownFields = reader.a()
		while (true) {
			// A tag of -1 ends the loop. Tags other than 1 and 2 are handed to reader.a(tag)
			// instead of failing, and a repeated tag keeps the last value read.
			when (val tag = reader.b()) {
				-1 -> break
				1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				2 -> enabled = com.squareup.wire.ProtoAdapter.b.a(reader)
				else -> reader.a(tag)
			}
		}
		return SetDataProcessorAgreementSettingsRequest(
			orgNum = orgNum,
			enabled = enabled,
			unknownFields = reader.a(unknownFields)
		)
	}

  override fun redact(value: SetDataProcessorAgreementSettingsRequest): SetDataProcessorAgreementSettingsRequest = value
}
