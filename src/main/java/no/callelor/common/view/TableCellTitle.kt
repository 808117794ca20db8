/*
 * Pairs a text string with a FontWeight as an immutable proto3 message, and converts it to and
 * from wire bytes through the companion ADAPTER. Empty text and the normal weight are the
 * defaults: the size and encode methods skip them, and decode falls back to them when their tags
 * are missing. As a result, such values cannot be told apart from unset ones. Other tags, and
 * weight numbers that FontWeight does not recognise, are carried in unknownFields and written back
 * after the known fields.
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

class TableCellTitle(
    val text: String = "",
    val font_weight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TableCellTitle, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TableCellTitle) return false
        // Unknown bytes take part in equality. A decoded title carrying an unrecognised weight
        // number never equals one built with the same text and the default weight.
        if (unknownFields != other.unknownFields) return false
        if (text != other.text) return false
        if (font_weight != other.font_weight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The cache in super.hashCode is filled only once. That is enough because text and
            // font_weight are read-only and unknownFields is fixed at construction.
            result = result * 37 + text.hashCode()
            result = result * 37 + font_weight.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Text passes through Wire's sanitize helper, while font_weight is printed through its own
        // toString.
        result += """text=${sanitize(text)}"""
        result += """font_weight=$font_weight"""
        return result.joinToString(prefix = "PBTableCellTitle{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TableCellTitle> = object : ProtoAdapter<TableCellTitle>(
            FieldEncoding.LENGTH_DELIMITED, 
            TableCellTitle::class, 
            "type.googleapis.com/common.PBTableCellTitle", 
            Syntax.PROTO_3, 
            null, 
            "view_components.proto"
        ) {

            override fun encodedSize(value: TableCellTitle): Int {
                var size = value.unknownFields.size
                // For example, text "Hi" adds 4 bytes: one key byte for tag 1, one length byte and
                // two UTF-8 bytes. Multi-byte characters count by their encoded bytes, not by
                // characters.
                if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) size += FontWeight.ADAPTER.encodedSizeWithTag(2, value.font_weight)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TableCellTitle) {
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.encodeWithTag(writer, 2, value.font_weight)
                writer.writeBytes(value.unknownFields)
            }

            // Weight goes out before text because the reverse writer prepends, which leaves text
            // first in the final bytes.
            override fun encode(writer: ReverseProtoWriter, value: TableCellTitle) {
                writer.writeBytes(value.unknownFields)
                if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.encodeWithTag(writer, 2, value.font_weight)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
            }

            override fun decode(reader: ProtoReader): TableCellTitle {
                var text: String = ""
                var font_weight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> text = ProtoAdapter.STRING.decode(reader)
                        // An unrecognised weight number keeps the normal default and is stored as
                        // a varint under tag 2 in unknownFields, so re-encoding still carries the
                        // number.
                        2 -> try {
                            font_weight = FontWeight.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TableCellTitle(
                    text = text,
                    font_weight = font_weight,
                    unknownFields = unknownFields
                )
            }
            // No field is redactable, so the value is returned as is.
            override fun redact(value: TableCellTitle): TableCellTitle = value
        }

        private const val serialVersionUID: Long = 0L
    }
}
