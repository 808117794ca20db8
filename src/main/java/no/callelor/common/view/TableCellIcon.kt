/*
 * Holds an icon kind and a description string as an immutable proto3 message, and converts it to
 * and from the protobuf wire format through the companion ADAPTER. The adapter's encodedSize and
 * both encode methods skip any field still at its default, so a freshly built instance encodes to
 * nothing but its unknown fields. decodeTableCellIcon rebuilds an instance field by field from a
 * reader. Wire values this code cannot interpret are kept in unknownFields and written back out on
 * encode, so a decode and re-encode round trip carries them along.
 */
package no.callelor.common.view

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class TableCellIcon(
    val icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON,
    val description: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TableCellIcon, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TableCellIcon) return false
        // Two instances with the same icon and description still differ when their retained
        // unknown bytes differ, for example when one was decoded from input that carried extra
        // tags.
        if (unknownFields != other.unknownFields) return false
        if (icon != other.icon) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode starts at 0 and caches the computed value. A hash that itself works out
        // to 0 is recomputed on every call, which gives the same result each time because the
        // fields never change.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + description.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """icon=$icon"""
        result += """description=${sanitize(description)}"""
        return result.joinToString(prefix = "PBTableCellIcon{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TableCellIcon> = object : ProtoAdapter<TableCellIcon>(
            FieldEncoding.LENGTH_DELIMITED, 
            TableCellIcon::class, 
            "type.googleapis.com/common.PBTableCellIcon", 
            Syntax.PROTO_3, 
            null, 
            "view_components.proto"
        ) {

            override fun encodedSize(value: TableCellIcon): Int {
                var size = value.unknownFields.size
                // Tag 1 is left out while icon holds the default kind, so a default value is not
                // sent, as proto3 does for scalars. The decoder restores that same default when
                // the tag is absent.
                if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) size += IconKind.ADAPTER.encodedSizeWithTag(1, value.icon)
                // For example, description "ab" adds 4 bytes: one key byte for tag 2, one length
                // byte and two content bytes.
                if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.description)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TableCellIcon) {
                if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 1, value.icon)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so it writes unknown fields first
            // and then tags in descending order. The finished bytes read as tag 1, tag 2, then the
            // unknown bytes, which is the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TableCellIcon) {
                writer.writeBytes(value.unknownFields)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
                if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 1, value.icon)
            }

            override fun decode(reader: ProtoReader): TableCellIcon = decodeTableCellIcon(reader)
            // Nothing in this message is marked for redaction, so the same instance is returned.
            override fun redact(value: TableCellIcon): TableCellIcon = value
        }

        private const val serialVersionUID: Long = 0L

        private fun decodeTableCellIcon(reader: ProtoReader): TableCellIcon {
            var icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON
            var description: String = ""
            // forEachTag runs the block once per field read. It returns the bytes gathered by
            // readUnknownField and addUnknownField, which become unknownFields.
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    // A number outside IconKind leaves icon at its default and re-records the raw
                    // number as a varint under tag 1. Encoding the result writes that number back
                    // out.
                    1 -> try {
                        icon = IconKind.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    // If tag 2 appears more than once, the last value read wins.
                    2 -> description = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return TableCellIcon(
                icon = icon,
                description = description,
                unknownFields = unknownFields
            )
        }
    }
}
