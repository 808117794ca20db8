/*
 * Converts PBString to and from protobuf wire bytes under proto3 rules. An empty value_ is never
 * written and decodes back to the empty default, so an empty string and a missing field cannot be
 * told apart. Fields with any other tag are kept as raw bytes and written back after value_.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBStringAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<PBString>, syntax: Syntax) : ProtoAdapter<PBString>(fieldEncoding, type, "type.googleapis.com/common.PBString", syntax, null, "db.proto") {
    override fun encodedSize(value: PBString): Int {
        var size = value.unknownFields().size
        // For example, value_ "abc" adds one tag byte, one length byte and three data bytes, 5 in
        // all.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBString) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields())
    }

    /**
     * A reverse writer prepends, so unknown fields go first here to end up last, matching the
     * forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBString) {
        writer.writeBytes(value.unknownFields())
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
    }

    override fun decode(reader: ProtoReader): PBString {
        var value: String = ""
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> value = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBString(
                value_ = value,
                unknownFields = unknownFields
        )
    }

  override fun redact(value: PBString): PBString = value
}
