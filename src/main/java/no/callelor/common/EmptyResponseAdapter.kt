/*
 * Moves EmptyResponse to and from bytes by treating every tag as unknown, so encodedSize equals
 * the length of the kept bytes, and a default response writes nothing. Both writer directions emit
 * the same single block, so their output matches without any ordering concern.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EmptyResponseAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<EmptyResponse>, syntax: Syntax) : ProtoAdapter<EmptyResponse>(fieldEncoding, kc, "type.googleapis.com/common.EmptyResponse", syntax, null, "db.proto") {
    override fun encodedSize(value: EmptyResponse): Int {
        var size = value.unknownFields().size
        return size
    }

    override fun encode(writer: ProtoWriter, value: EmptyResponse) {
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: EmptyResponse) {
        writer.writeBytes(value.unknownFields())
    }

    override fun decode(reader: ProtoReader): EmptyResponse {
        // Every tag lands in the else branch and is kept, so a response that carries tags
        // round-trips byte for byte.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                else -> reader.readUnknownField(tag)
            }
        }
        return EmptyResponse(
            unknownFields = unknownFields
        )
    }

  override fun redact(value: EmptyResponse): EmptyResponse = value
}
