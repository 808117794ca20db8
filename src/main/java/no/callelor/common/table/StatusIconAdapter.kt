/*
 * Converts StatusIcon messages to and from protobuf bytes for Wire. Fields equal to their proto3
 * defaults are never written, absent ones decode as those defaults, and unknown fields pass
 * through unchanged.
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

class StatusIconAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<StatusIcon>,
    syntax: Syntax
) : ProtoAdapter<StatusIcon>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableStatusIcon", syntax, null, "view_components.proto") {
    /**
     * Must equal the byte count encode writes, since it becomes the length prefix in an enclosing
     * message. For example, a non-neutral status alone adds 1 tag byte plus its varint.
     */
    override fun encodedSize(value: StatusIcon): Int {
        var size = value.unknownFields.size
        if (value.icon != "") size += STRING.encodedSizeWithTag(1, value.icon)
        if (value.status != PBStatus.PB_STATUS_NEUTRAL) size += PBStatus.ADAPTER.encodedSizeWithTag(2, value.status)
        if (value.description != "") size += STRING.encodedSizeWithTag(3, value.description)
        return size
    }

    /**
     * Writes tags 1 to 3 in order, then the kept unknown bytes.
     */
    override fun encode(writer: ProtoWriter, value: StatusIcon) {
        if (value.icon != "") STRING.encodeWithTag(writer, 1, value.icon)
        if (value.status != PBStatus.PB_STATUS_NEUTRAL) PBStatus.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.description != "") STRING.encodeWithTag(writer, 3, value.description)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Calls go in reverse because this writer fills from the end, giving the same output as the
     * forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: StatusIcon) {
        writer.writeBytes(value.unknownFields)
        if (value.description != "") STRING.encodeWithTag(writer, 3, value.description)
        if (value.status != PBStatus.PB_STATUS_NEUTRAL) PBStatus.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.icon != "") STRING.encodeWithTag(writer, 1, value.icon)
    }

    /**
     * Absent fields keep their defaults; a repeated tag overwrites the earlier value.
     */
    override fun decode(reader: ProtoReader): StatusIcon {
        var icon = ""
        var status = PBStatus.PB_STATUS_NEUTRAL
        var description = ""
        val token = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> icon = STRING.decode(reader)
                // An unrecognised status number is stored as an unknown varint field rather than
                // lost, so re-encoding restores it; status stays NEUTRAL.
                2 -> try {
                    status = PBStatus.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                3 -> description = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return StatusIcon(icon, status, description, reader.endMessageAndGetUnknownFields(token))
    }

    /**
     * Drops only the unknown fields and keeps icon, status and description.
     */
    override fun redact(value: StatusIcon): StatusIcon = StatusIcon(value.icon, value.status, value.description, ByteString.EMPTY)
}
