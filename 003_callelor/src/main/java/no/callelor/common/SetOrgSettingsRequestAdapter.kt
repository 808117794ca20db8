package no.callelor.common

import kotlin.reflect.KClass

class SetOrgSettingsRequestAdapter internal constructor(fieldEncoding: com.b.a.f, type: KClass<SetOrgSettingsRequest>, syntax: com.b.a.ag) : com.b.a.w<SetOrgSettingsRequest>(fieldEncoding, type, "type.googleapis.com/common.SetOrgSettingsRequest", syntax, null, "db.proto")
{
	override fun a(value: SetOrgSettingsRequest): Int {
		var size = 0
	
		// A string field is sized only when it is non-empty. The write methods below test the same
		// conditions, so the computed size matches the bytes written.
		if (value.orgNum != "") { size += com.b.a.w.l_3.a(1, value.orgNum) }
		if (value.key != "") { size += com.b.a.w.l_3.a(2, value.key) }
		// value_ counts only when true, so false is never encoded and reads back as the default.
		if (value.value_) { size += com.b.a.w.b.a(3, value.value_) }
	
		size += value.a().e()
		return size
	}
	
	override fun a(writer: com.b.a.ab, value: SetOrgSettingsRequest) {
		if (value.orgNum != "") { com.b.a.w.l_3.a(writer, 1, value.orgNum) }
		if (value.key != "") { com.b.a.w.l_3.a(writer, 2, value.key) }
		if (value.value_) { com.b.a.w.b.a(writer, 3, value.value_) }
	
		writer.a(value.a())
	}
	
	// Reverse writer: unknown fields first, then the fields from the highest tag down
	override fun a(reverseWriter: com.b.a.ae, value: SetOrgSettingsRequest) {
		reverseWriter.a(value.a())
	
		if (value.value_) { com.b.a.w.b.a(reverseWriter, 3, value.value_) }
		if (value.key != "") { com.b.a.w.l_3.a(reverseWriter, 2, value.key) }
		if (value.orgNum != "") { com.b.a.w.l_3.a(reverseWriter, 1, value.orgNum) }
	}
	
	override fun a(reader: com.b.a.V): SetOrgSettingsRequest {
		var orgNum: String = ""
		var key: String = ""
		var value_: Boolean = false
	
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
					1 -> orgNum = com.b.a.w.l_3.a(reader)
					2 -> key = com.b.a.w.l_3.a(reader)
					// If a tag repeats, the later value replaces the earlier one.
					3 -> value_ = com.b.a.w.b.a(reader)
					// Unrecognised tags are kept as unknown fields
					else -> reader.a(tag)
				}
			}
		}
	
		val unknownFields: l.f = reader.a(token)
	
		return SetOrgSettingsRequest(
			orgNum = orgNum,
			key = key,
			value_ = value_,
			unknownFields = unknownFields
		)
	}
	
}
