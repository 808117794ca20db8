/*
 * Serializes SetTeamMemberIdRequest to protobuf under the type URL common.SetTeamMemberIDRequest
 * and rebuilds it from a ProtoReader. userID is tag 1 and rememberMe is tag 2. Fields at their
 * defaults (0L and false) are left out of encodedSize, encode and the reverse encode alike, which
 * keeps the reported size equal to the bytes written. decode loops over tags until reader.b()
 * returns -1 and fills in only the fields it sees.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SetTeamMemberIdRequestAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<SetTeamMemberIdRequest>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<SetTeamMemberIdRequest>(fieldEncoding, type, "type.googleapis.com/common.SetTeamMemberIDRequest", syntax, null, "db.proto")
{
	override fun encodedSize(value: SetTeamMemberIdRequest): Int {
		var size = 0
	
		// Example: with userID 0 and rememberMe true, the size comes only from tag 2 and a(), and
		// tag 1 is absent from the output.
		if (value.getUserID() != 0L) { size += com.squareup.wire.ProtoAdapter.f_2.a(1, value.getUserID()) }
		if (value.getRememberMe()) { size += com.squareup.wire.ProtoAdapter.b.a(2, value.getRememberMe()) }
	
		size += value.a().e()
		return size
	}
	
	override fun encode(writer: com.squareup.wire.ProtoWriter, value: SetTeamMemberIdRequest) {
		if (value.getUserID() != 0L) { com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.getUserID()) }
		if (value.getRememberMe()) { com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.getRememberMe()) }
	
		writer.a(value.a())
	}
	
	// Reverse writer: unknown fields first, then the fields from the highest tag down
	override fun encode(reverseWriter: com.squareup.wire.ReverseProtoWriter, value: SetTeamMemberIdRequest) {
		reverseWriter.a(value.a())
	
		// This order mirrors encode(writer): a() first, then tag 2, then tag 1.
		if (value.getRememberMe()) { com.squareup.wire.ProtoAdapter.b.a(reverseWriter, 2, value.getRememberMe()) }
		if (value.getUserID() != 0L) { com.squareup.wire.ProtoAdapter.f_2.a(reverseWriter, 1, value.getUserID()) }
	}
	
	override fun decode(reader: com.squareup.wire.ProtoReader): SetTeamMemberIdRequest {
		var userID: Long = 0L
		var rememberMe: Boolean = false
	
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
					1 -> userID = com.squareup.wire.ProtoAdapter.f_2.a(reader)
					// Tags may arrive in any order. If a tag repeats, the later value replaces the
					// earlier one.
					2 -> rememberMe = com.squareup.wire.ProtoAdapter.b.a(reader)
					// Unrecognised tags are kept as unknown fields
					else -> reader.a(tag)
				}
			}
		}
	
		val unknownFields: okio.ByteString = reader.a(token)
	
		// Absent tags leave the defaults in place, so empty input decodes to userID 0 and
		// rememberMe false.
		return SetTeamMemberIdRequest(
			userID = userID,
			rememberMe = rememberMe,
			unknownFields = unknownFields
		)
	}
	

  override fun redact(value: SetTeamMemberIdRequest): SetTeamMemberIdRequest = value
}
