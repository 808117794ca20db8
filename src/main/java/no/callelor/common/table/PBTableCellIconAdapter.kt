/*
 * Converts PBTableCellIcon to and from protobuf bytes, with icon at tag 1 and description at tag
 * 2, both strings. Empty strings count as unset: the size and both encoders skip them, and decode
 * starts from empty strings. An empty value therefore survives a round trip without ever being
 * written.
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

class PBTableCellIconAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<PBTableCellIcon>,
    syntax: Syntax
) : ProtoAdapter<PBTableCellIcon>(
    fieldEncoding,
    kClass,
    "type.googleapis.com/common.PBTableCellIcon",
    syntax,
    null,
    "view_components.proto"
) {
    /**
     * For example, icon "abc" with an empty description gives 1 tag byte + 1 length byte + 3 data
     * bytes = 5, plus any unknown bytes.
     */
    override fun encodedSize(value: PBTableCellIcon): Int {
        var size = value.unknownFields.size
        if (value.icon != "") size += STRING.encodedSizeWithTag(1, value.icon)
        if (value.description != "") size += STRING.encodedSizeWithTag(2, value.description)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBTableCellIcon) {
        if (value.icon != "") STRING.encodeWithTag(writer, 1, value.icon)
        if (value.description != "") STRING.encodeWithTag(writer, 2, value.description)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: PBTableCellIcon) {
        writer.writeBytes(value.unknownFields)
        if (value.description != "") STRING.encodeWithTag(writer, 2, value.description)
        if (value.icon != "") STRING.encodeWithTag(writer, 1, value.icon)
    }

    /**
     * Unknown tags are collected by the reader and returned by endMessageAndGetUnknownFields, so
     * they are written back when the value is encoded again.
     */
    override fun decode(reader: ProtoReader): PBTableCellIcon {
        var icon: String = ""
        var description: String = ""
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
				1 -> icon = STRING.decode(reader)
                2 -> description = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBTableCellIcon(
            icon = icon,
            description = description,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    /**
     * Both strings are copied unchanged, and only the unknown bytes are cleared.
     */
    override fun redact(value: PBTableCellIcon): PBTableCellIcon = PBTableCellIcon(
        icon = value.icon,
        description = value.description,
        unknownFields = ByteString.EMPTY
    )
}
