/*
 * Encodes and decodes RequestActivationResponse in proto3 form, with the three Boolean flags on
 * tags 1 to 3 and failure as a string on tag 4. A flag is written only when true and failure only
 * when non-empty. encodedSize and both encode overloads use that same test, so sizes stay
 * consistent with the output. decode starts from false and empty values, so a reply with nothing
 * set encodes to only what writer.a(value.a()) emits.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class RequestActivationResponseAdapter internal constructor(fieldEncoding: f, kClass: KClass<RequestActivationResponse>, syntax: ag) : w<RequestActivationResponse>(fieldEncoding, kClass, "type.googleapis.com/common.RequestActivationResponse", syntax, null, "db.proto") {

	// Encoded size; fields holding the default value are skipped.
	override fun encodedSize(value: RequestActivationResponse): Int {
		var size = value.a().e()
		// Example: with success true and the other fields at their defaults, only the tag 3 term
		// is added to the size.
		if (value.invalidPhoneNumber) {
			size += b.a(1, value.invalidPhoneNumber)
		}
		if (value.smsServiceFailed) {
			size += b.a(2, value.smsServiceFailed)
		}
		if (value.success) {
			size += b.a(3, value.success)
		}
		if (value.failure != "") {
			size += l_3.a(4, value.failure)
		}
		return size
	}

	override fun encode(writer: ab, value: RequestActivationResponse) {
		if (value.invalidPhoneNumber) {
			b.a(writer, 1, value.invalidPhoneNumber)
		}
		if (value.smsServiceFailed) {
			b.a(writer, 2, value.smsServiceFailed)
		}
		if (value.success) {
			b.a(writer, 3, value.success)
		}
		if (value.failure != "") {
			l_3.a(writer, 4, value.failure)
		}
		writer.a(value.a())
	}

	// Reverse writer: fields are written in descending tag order.
	override fun encode(writer: ae, value: RequestActivationResponse) {
		// Calling writer.a(value.a()) first mirrors the forward encode, where the same call comes
		// last.
		writer.a(value.a())
		if (value.failure != "") {
			l_3.a(writer, 4, value.failure)
		}
		if (value.success) {
			b.a(writer, 3, value.success)
		}
		if (value.smsServiceFailed) {
			b.a(writer, 2, value.smsServiceFailed)
		}
		if (value.invalidPhoneNumber) {
			b.a(writer, 1, value.invalidPhoneNumber)
		}
	}

	override fun decode(reader: V): RequestActivationResponse {
		var invalidPhoneNumber: Boolean = false
		var smsServiceFailed: Boolean = false
		var success: Boolean = false
		var failure: String = ""
		val token = reader.a()
		while (true) {
			val tag = reader.b()
			// Tags 1 to 3 go through b.a(reader) and tag 4 through l_3.a(reader); a tag of -1
			// leaves the loop, and any other tag is passed to reader.a(tag).
			when (tag) {
				-1 -> break
				1 -> invalidPhoneNumber = b.a(reader)
				2 -> smsServiceFailed = b.a(reader)
				3 -> success = b.a(reader)
				4 -> failure = l_3.a(reader)
				else -> reader.a(tag)
			}
		}
		return RequestActivationResponse(invalidPhoneNumber = invalidPhoneNumber, smsServiceFailed = smsServiceFailed, success = success, failure = failure, unknownFields = reader.a(token))
	}

  /**
   * Returns the input unchanged; failure and the flags are kept as they are.
   */
  override fun redact(value: RequestActivationResponse): RequestActivationResponse = value
}
