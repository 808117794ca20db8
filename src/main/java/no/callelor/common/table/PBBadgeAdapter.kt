/*
 * Converts PBBadge messages to and from protobuf bytes for Wire. encodedSize and both encode
 * methods skip fields that hold proto3 defaults, decode fills absent fields with those defaults,
 * and unknown fields are carried through so that re-encoding keeps them.
 */
package no.callelor.common.table

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class PBBadgeAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<PBBadge>,
    syntax: Syntax
) : ProtoAdapter<PBBadge>(fieldEncoding, kClass, "type.googleapis.com/common.PBBadge", syntax, null, "view_components.proto") {
    /**
     * Must match encode byte for byte, because an enclosing message writes this value as the
     * length prefix. For example, text "ok" alone adds a 1-byte tag, a 1-byte length and 2 bytes:
     * 4, plus the unknown fields.
     */
    override fun encodedSize(value: PBBadge): Int {
        var size = value.unknownFields.size
        if (value.text != "") size += STRING.encodedSizeWithTag(1, value.text)
        if (value.icon != "") size += STRING.encodedSizeWithTag(2, value.icon)
        if (value.status != PBStatus.PB_STATUS_NEUTRAL) size += PBStatus.ADAPTER.encodedSizeWithTag(3, value.status)
        if (value.description != "") size += STRING.encodedSizeWithTag(4, value.description)
        return size
    }

    /**
     * Writes the known fields in ascending tag order and appends the kept unknown bytes last.
     */
    override fun encode(writer: ProtoWriter, value: PBBadge) {
        if (value.text != "") STRING.encodeWithTag(writer, 1, value.text)
        if (value.icon != "") STRING.encodeWithTag(writer, 2, value.icon)
        if (value.status != PBStatus.PB_STATUS_NEUTRAL) PBStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        if (value.description != "") STRING.encodeWithTag(writer, 4, value.description)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills from the end, so calling the fields in reverse order yields the
     * same bytes as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBBadge) {
        writer.writeBytes(value.unknownFields)
        if (value.description != "") STRING.encodeWithTag(writer, 4, value.description)
        if (value.status != PBStatus.PB_STATUS_NEUTRAL) PBStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        if (value.icon != "") STRING.encodeWithTag(writer, 2, value.icon)
        if (value.text != "") STRING.encodeWithTag(writer, 1, value.text)
    }

    /**
     * Starts from the defaults, so a field missing on the wire keeps its proto3 value; if a tag
     * repeats, the last value read wins.
     */
    override fun decode(reader: ProtoReader): PBBadge {
        var text = ""
        var icon = ""
        var status = PBStatus.PB_STATUS_NEUTRAL
        var description = ""
        val token = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> text = STRING.decode(reader)
                2 -> icon = STRING.decode(reader)
                // A status number this enum lacks is kept as an unknown varint field, so it
                // survives re-encoding while status stays NEUTRAL.
                3 -> try {
                    status = PBStatus.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                4 -> description = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBBadge(text, icon, status, description, reader.endMessageAndGetUnknownFields(token))
    }

    /**
     * Only the unknown fields are dropped; all four known fields are kept.
     */
    override fun redact(value: PBBadge): PBBadge = PBBadge(value.text, value.icon, value.status, value.description, ByteString.EMPTY)
}
