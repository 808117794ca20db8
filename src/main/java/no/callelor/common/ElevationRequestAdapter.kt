/*
 * Converts ElevationRequest to and from protobuf bytes under field tag 1 and skips the field when
 * it is empty, so an empty string and an absent field decode alike. Both encode overloads must
 * yield the same bytes. The forward writer emits fields before the unknown bytes, and the reverse
 * writer emits them in the opposite order because it fills its buffer from the end.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ElevationRequestAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<ElevationRequest>, syntax: Syntax) : ProtoAdapter<ElevationRequest>(fieldEncoding, kc, "type.googleapis.com/common.ElevationRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: ElevationRequest): Int {
        var size = value.unknownFields().size
        // Example: "abc" costs one key byte, one length byte and three data bytes, for 5 in total.
        if(value.geometryJSON != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.geometryJSON)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ElevationRequest) {
        if(value.geometryJSON != "")ProtoAdapter.STRING.encodeWithTag(writer, 1, value.geometryJSON)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: ElevationRequest) {
        writer.writeBytes(value.unknownFields())
        if(value.geometryJSON != "")ProtoAdapter.STRING.encodeWithTag(writer, 1, value.geometryJSON)
    }

    override fun decode(reader: ProtoReader): ElevationRequest {
        var geometryJSON = ""
        // A repeated tag 1 overwrites the earlier value, so the last one wins. Any other tag is
        // copied into the returned unknownFields bytes.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> geometryJSON = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ElevationRequest(
            geometryJSON = geometryJSON,
            unknownFields = unknownFields
        )
    }

  /**
   * Returns the message unchanged.
   */
  override fun redact(value: ElevationRequest): ElevationRequest = value
}
