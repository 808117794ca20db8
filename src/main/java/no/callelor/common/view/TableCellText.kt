/*
 * Groups up to three optional TableCellTitle values (title, subtitle and description) into one
 * proto3 message, and converts it to and from wire bytes through the companion ADAPTER. Each part
 * is nullable: encodedSize, both encode methods and toString skip a null part, and decode leaves a
 * part null when its tag never appears. Nested titles are sized, written and read by delegating to
 * TableCellTitle.ADAPTER under tags 1, 2 and 3. Any other tag is kept in unknownFields and
 * re-emitted after the known fields.
 */
package no.callelor.common.view

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class TableCellText(
    val title: TableCellTitle? = null,
    val subTitle: TableCellTitle? = null,
    val description: TableCellTitle? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TableCellText, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TableCellText) return false
        // Nested titles compare through TableCellTitle.equals, so two parts match only when their
        // text, weight and own unknown bytes all match.
        if (unknownFields != other.unknownFields) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // hashCode on a null part gives 0. An instance with no parts therefore hashes to
            // unknownFields.hashCode() times 50653 (37 cubed), with Int overflow wrapping around.
            result = result * 37 + title.hashCode()
            result = result * 37 + subTitle.hashCode()
            result = result * 37 + description.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Absent parts are left out instead of being printed as null, so an instance with no parts
        // prints PBTableCellText{}.
        if (title != null) result += """title=$title"""
        if (subTitle != null) result += """subTitle=$subTitle"""
        if (description != null) result += """description=$description"""
        return result.joinToString(prefix = "PBTableCellText{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TableCellText> = object : ProtoAdapter<TableCellText>(
            FieldEncoding.LENGTH_DELIMITED, 
            TableCellText::class, 
            "type.googleapis.com/common.PBTableCellText", 
            Syntax.PROTO_3, 
            null, 
            "view_components.proto"
        ) {

            override fun encodedSize(value: TableCellText): Int {
                var size = value.unknownFields.size
                // Each present part costs its key, a length prefix and the nested title's own
                // encoded size. An empty TableCellTitle still costs two bytes, one for the key and
                // one for the zero length, because presence depends on null and not on content.
                if (value.title != null) size += TableCellTitle.ADAPTER.encodedSizeWithTag(1, value.title)
                if (value.subTitle != null) size += TableCellTitle.ADAPTER.encodedSizeWithTag(2, value.subTitle)
                if (value.description != null) size += TableCellTitle.ADAPTER.encodedSizeWithTag(3, value.description)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TableCellText) {
                if (value.title != null) TableCellTitle.ADAPTER.encodeWithTag(writer, 1, value.title)
                if (value.subTitle != null) TableCellTitle.ADAPTER.encodeWithTag(writer, 2, value.subTitle)
                if (value.description != null) TableCellTitle.ADAPTER.encodeWithTag(writer, 3, value.description)
                writer.writeBytes(value.unknownFields)
            }

            // Parts are written backwards in tag order 3, 2, 1 after the unknown bytes. Since the
            // reverse writer prepends, this yields the forward layout of tags 1, 2, 3 followed by
            // the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: TableCellText) {
                writer.writeBytes(value.unknownFields)
                if (value.description != null) TableCellTitle.ADAPTER.encodeWithTag(writer, 3, value.description)
                if (value.subTitle != null) TableCellTitle.ADAPTER.encodeWithTag(writer, 2, value.subTitle)
                if (value.title != null) TableCellTitle.ADAPTER.encodeWithTag(writer, 1, value.title)
            }

            override fun decode(reader: ProtoReader): TableCellText {
                var title: TableCellTitle? = null
                var subTitle: TableCellTitle? = null
                var description: TableCellTitle? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each nested title is read from its length-delimited slice by
                        // TableCellTitle.ADAPTER. A repeated tag replaces the earlier part held in
                        // the local variable.
                        1 -> title = TableCellTitle.ADAPTER.decode(reader)
                        2 -> subTitle = TableCellTitle.ADAPTER.decode(reader)
                        3 -> description = TableCellTitle.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TableCellText(
                    title = title,
                    subTitle = subTitle,
                    description = description,
                    unknownFields = unknownFields
                )
            }
            // Returned unchanged because no field here is marked for redaction. The nested titles
            // are not passed through their own redact either.
            override fun redact(value: TableCellText): TableCellText = value
        }

        private const val serialVersionUID: Long = 0L
    }
}
