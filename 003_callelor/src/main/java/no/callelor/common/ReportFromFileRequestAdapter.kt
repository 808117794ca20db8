package no.callelor.common

import com.b.a.V
import com.b.a.ab
import com.b.a.ae
import com.b.a.ag
import com.b.a.f
import com.b.a.w
import kotlin.reflect.KClass

class ReportFromFileRequestAdapter internal constructor(fieldEncoding: f, kClass: KClass<ReportFromFileRequest>, syntax: ag) : w<ReportFromFileRequest>(fieldEncoding, kClass, "type.googleapis.com/common.ReportFromFileRequest", syntax, null, "db.proto") {

	// Encoded size; fields holding the default value are skipped.
	override fun a(value: ReportFromFileRequest): Int {
		var size = value.a().e()
		// An empty path adds nothing, which keeps the size in step with both writers, since they
		// skip it under the same test.
		if (value.filePath != "") {
			size += l_3.a(1, value.filePath)
		}
		return size
	}

	override fun a(writer: ab, value: ReportFromFileRequest) {
		if (value.filePath != "") {
			l_3.a(writer, 1, value.filePath)
		}
		writer.a(value.a())
	}

	override fun a(writer: ae, value: ReportFromFileRequest) {
		writer.a(value.a())
		if (value.filePath != "") {
			l_3.a(writer, 1, value.filePath)
		}
	}

	override fun a(reader: V): ReportFromFileRequest {
		var filePath: String = ""
		val token = reader.a()
		while (true) {
			// -1 ends the loop. A repeated tag 1 overwrites, so the last path wins, and other tags
			// go to reader.a(tag).
			val tag = reader.b()
			when (tag) {
				-1 -> break
				1 -> filePath = l_3.a(reader)
				else -> reader.a(tag)
			}
		}
		return ReportFromFileRequest(filePath = filePath, unknownFields = reader.a(token))
	}
}
