/*
 * Reads and writes EmptyRequest by passing every tag through as unknown bytes, so the encoded size
 * is just their length and a default instance encodes to zero bytes. Decoding consumes all tags
 * until the end of the message and rebuilds the request from the bytes it collected.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EmptyRequestAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<EmptyRequest>, syntax: Syntax) : ProtoAdapter<EmptyRequest>(fieldEncoding, kc, "type.googleapis.com/common.EmptyRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: EmptyRequest): Int {
        var size = value.unknownFields().size
        return size
    }

    override fun encode(writer: ProtoWriter, value: EmptyRequest) {
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: EmptyRequest) {
        writer.writeBytes(value.unknownFields())
    }

    override fun decode(reader: ProtoReader): EmptyRequest {
        // The when has only an else branch, so every tag, whatever its number, is stored rather
        // than dropped.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                else -> reader.readUnknownField(tag)
            }
        }
        return EmptyRequest(
            unknownFields = unknownFields
        )
    }

  override fun redact(value: EmptyRequest): EmptyRequest = value
}
