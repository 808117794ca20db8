/*
 * Converts ReportFromFileRequest to and from proto3 bytes, with filePath on tag 1. An empty
 * filePath is neither counted nor written. decode gives back an empty string when tag 1 is absent,
 * so both cases decode alike.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ReportFromFileRequestAdapter internal constructor(fieldEncoding: f, kClass: KClass<ReportFromFileRequest>, syntax: ag) : w<ReportFromFileRequest>(fieldEncoding, kClass, "type.googleapis.com/common.ReportFromFileRequest", syntax, null, "db.proto") {

	// Encoded size; fields holding the default value are skipped.
	override fun encodedSize(value: ReportFromFileRequest): Int {
		var size = value.a().e()
		if (value.filePath != "") {
			size += l_3.a(1, value.filePath)
		}
		return size
	}

	override fun encode(writer: ab, value: ReportFromFileRequest) {
		if (value.filePath != "") {
			l_3.a(writer, 1, value.filePath)
		}
		writer.a(value.a())
	}

	override fun encode(writer: ae, value: ReportFromFileRequest) {
		// Mirrors the forward encode in reverse call order, so writer.a(value.a()) comes first
		// here and last there.
		writer.a(value.a())
		if (value.filePath != "") {
			l_3.a(writer, 1, value.filePath)
		}
	}

	override fun decode(reader: V): ReportFromFileRequest {
		var filePath: String = ""
		val token = reader.a()
		while (true) {
			// The value from reader.b() picks the branch: -1 ends the loop, 1 sets filePath, and
			// anything else goes to reader.a(tag).
			val tag = reader.b()
			when (tag) {
				-1 -> break
				1 -> filePath = l_3.a(reader)
				else -> reader.a(tag)
			}
		}
		return ReportFromFileRequest(filePath = filePath, unknownFields = reader.a(token))
	}

  override fun redact(value: ReportFromFileRequest): ReportFromFileRequest = value
}
