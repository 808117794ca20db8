package no.callelor.common

import kotlin.reflect.KClass

class SetDataProcessorAgreementSettingsRequestAdapter(
        adapter: com.c.a.f,
        type: KClass<SetDataProcessorAgreementSettingsRequest>,
        syntax: com.c.a.ag?
) : com.c.a.w<SetDataProcessorAgreementSettingsRequest>(
        adapter,
        type,
        "type.googleapis.com/common.SetDataProcessorAgreementSettingsRequest",
        syntax,
        null,
        "db.proto"
) {
	// encoded size of the message
	override fun a(value: SetDataProcessorAgreementSettingsRequest): Int {	
		// An empty orgNum and a false enabled are not counted, matching the writers, which also
		// skip them. A request with all defaults is sized from a() alone.
		var result: Int = value.a().e()
		if (value.orgNum != "") {
			result += com.c.a.w.l_3.a(1, value.orgNum)
		}
		if (value.enabled) {
			result += com.c.a.w.b.a(2, value.enabled)
		}
		return result
	}
	
	// writes the fields in ascending tag order
	override fun a(writer: com.c.a.ab, value: SetDataProcessorAgreementSettingsRequest) {	
		if (value.orgNum != "") {
			com.c.a.w.l_3.a(writer, 1, value.orgNum)
		}
		if (value.enabled) {
			com.c.a.w.b.a(writer, 2, value.enabled)
		}
		writer.a(value.a())
	}
	
	// writes the fields in descending tag order for the reverse writer
	override fun a(writer: com.c.a.ae, value: SetDataProcessorAgreementSettingsRequest) {	
		// This writer runs back to front: a(), then tag 2, then tag 1. The output therefore reads
		// tag 1, tag 2, then a().
		writer.a(value.a())
		if (value.enabled) {
			com.c.a.w.b.a(writer, 2, value.enabled)
		}
		if (value.orgNum != "") {
			com.c.a.w.l_3.a(writer, 1, value.orgNum)
		}
	}
	
	// decodes the message
	override fun a(reader: com.c.a.V): SetDataProcessorAgreementSettingsRequest {	
		var orgNum: String = ""
		var enabled: Boolean = false
		val unknownFields = reader.a()
		// The last value read for a tag wins. Missing tags leave orgNum as "" and enabled as
		// false.
		while (true) {
			when (val tag = reader.b()) {
				-1 -> break
				1 -> orgNum = com.c.a.w.l_3.a(reader)
				2 -> enabled = com.c.a.w.b.a(reader)
				else -> reader.a(tag)
			}
		}
		return SetDataProcessorAgreementSettingsRequest(
			orgNum = orgNum,
			enabled = enabled,
			unknownFields = reader.a(unknownFields)
		)
	}
}
