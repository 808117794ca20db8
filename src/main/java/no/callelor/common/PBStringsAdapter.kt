/*
 * Moves PBStrings to and from wire bytes, writing each list element as its own tag 1 field in list
 * order. An empty list writes nothing. Decoding collects every tag 1 occurrence into a list, so
 * order and duplicates survive a round trip.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBStringsAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<PBStrings>, syntax: Syntax) : ProtoAdapter<PBStrings>(fieldEncoding, type, "type.googleapis.com/common.PBStrings", syntax, null, "db.proto") {
    override fun encodedSize(value: PBStrings): Int {
        var size = value.unknownFields().size
        // For example, ["a", "bc"] costs (1+1+1) + (1+1+2) = 7 bytes, since each element carries
        // its own tag and length byte.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.strings)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBStrings) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.strings)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: PBStrings) {
        writer.writeBytes(value.unknownFields())
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.strings)
    }

    override fun decode(reader: ProtoReader): PBStrings {
        val strings = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                // Appending rather than assigning keeps every element, unlike the single-value
                // messages.
                1 -> strings.add(ProtoAdapter.STRING.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        return PBStrings(
                strings = strings,
                unknownFields = unknownFields
        )
    }

  override fun redact(value: PBStrings): PBStrings = value
}
