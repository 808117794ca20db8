/*
 * Reads and writes RemoveMapImageAttachmentRequest in proto3 form, with collection, globalId and
 * fileName on tags 1, 2 and 3. encodedSize and both encode overloads apply the same test and skip
 * any empty string, so the size counts exactly the fields the encoders write. decode fills missing
 * tags with empty strings, so an empty field and an absent one read back the same.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

/**
 * The internal constructor limits creation to this module, as done by the companion ADAPTER of the
 * message.
 */
class RemoveMapImageAttachmentRequestAdapter internal constructor(fieldEncoding: f, kClass: KClass<RemoveMapImageAttachmentRequest>, syntax: ag) : w<RemoveMapImageAttachmentRequest>(fieldEncoding, kClass, "type.googleapis.com/common.RemoveMapImageAttachmentRequest", syntax, null, "db.proto") {

	// Encoded size; fields holding the default value are skipped.
	override fun encodedSize(value: RemoveMapImageAttachmentRequest): Int {
		var size = value.a().e()
		if (value.collection != "") {
			size += l_3.a(1, value.collection)
		}
		if (value.globalId != "") {
			size += l_3.a(2, value.globalId)
		}
		if (value.fileName != "") {
			size += l_3.a(3, value.fileName)
		}
		return size
	}

	override fun encode(writer: ab, value: RemoveMapImageAttachmentRequest) {
		if (value.collection != "") {
			l_3.a(writer, 1, value.collection)
		}
		if (value.globalId != "") {
			l_3.a(writer, 2, value.globalId)
		}
		if (value.fileName != "") {
			l_3.a(writer, 3, value.fileName)
		}
		writer.a(value.a())
	}

	// Reverse writer: fields are written in descending tag order.
	override fun encode(writer: ae, value: RemoveMapImageAttachmentRequest) {
		// Calling writer.a(value.a()) first mirrors the forward encode, where the same call comes
		// last.
		writer.a(value.a())
		if (value.fileName != "") {
			l_3.a(writer, 3, value.fileName)
		}
		if (value.globalId != "") {
			l_3.a(writer, 2, value.globalId)
		}
		if (value.collection != "") {
			l_3.a(writer, 1, value.collection)
		}
	}

	override fun decode(reader: V): RemoveMapImageAttachmentRequest {
		var collection: String = ""
		var globalId: String = ""
		var fileName: String = ""
		// The token taken here is passed to reader.a(token) after the loop to build unknownFields,
		// so the two calls must bracket the whole loop.
		val token = reader.a()
		while (true) {
			val tag = reader.b()
			when (tag) {
				-1 -> break
				// A tag seen twice keeps the last value, since each occurrence overwrites the
				// variable.
				1 -> collection = l_3.a(reader)
				2 -> globalId = l_3.a(reader)
				3 -> fileName = l_3.a(reader)
				else -> reader.a(tag)
			}
		}
		return RemoveMapImageAttachmentRequest(collection = collection, globalId = globalId, fileName = fileName, unknownFields = reader.a(token))
	}

  /**
   * Returns the same instance; no field is cleared.
   */
  override fun redact(value: RemoveMapImageAttachmentRequest): RemoveMapImageAttachmentRequest = value
}
