/*
 * Serializes RequestActivationRequest in proto3 form and puts phoneNumber on tag 1 only when it is
 * non-empty. encodedSize, the forward encode and the reverse encode share that condition, so the
 * computed size covers the same fields that get written. decode rebuilds the message with an empty
 * phoneNumber when the tag is missing.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class RequestActivationRequestAdapter internal constructor(fieldEncoding: f, kClass: KClass<RequestActivationRequest>, syntax: ag) : w<RequestActivationRequest>(fieldEncoding, kClass, "type.googleapis.com/common.RequestActivationRequest", syntax, null, "db.proto") {

	// Encoded size; fields holding the default value are skipped.
	override fun encodedSize(value: RequestActivationRequest): Int {
		var size = value.a().e()
		if (value.phoneNumber != "") {
			size += l_3.a(1, value.phoneNumber)
		}
		return size
	}

	override fun encode(writer: ab, value: RequestActivationRequest) {
		if (value.phoneNumber != "") {
			l_3.a(writer, 1, value.phoneNumber)
		}
		writer.a(value.a())
	}

	override fun encode(writer: ae, value: RequestActivationRequest) {
		writer.a(value.a())
		if (value.phoneNumber != "") {
			l_3.a(writer, 1, value.phoneNumber)
		}
	}

	override fun decode(reader: V): RequestActivationRequest {
		var phoneNumber: String = ""
		// The token is kept across the loop and passed to reader.a(token) for unknownFields; a
		// repeated tag 1 leaves the last phone number read.
		val token = reader.a()
		while (true) {
			val tag = reader.b()
			when (tag) {
				-1 -> break
				1 -> phoneNumber = l_3.a(reader)
				else -> reader.a(tag)
			}
		}
		return RequestActivationRequest(phoneNumber = phoneNumber, unknownFields = reader.a(token))
	}

  override fun redact(value: RequestActivationRequest): RequestActivationRequest = value
}
