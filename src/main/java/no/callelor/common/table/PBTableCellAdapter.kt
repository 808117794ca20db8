/*
 * Converts PBTableCell to and from protobuf bytes, mapping text, icon, checked and statusIcons to
 * tags 1 to 4. Nested messages go to their own adapters and the flag goes to BOOL. A null field is
 * not written and adds no bytes, so only the single set alternative appears on the wire.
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

class PBTableCellAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<PBTableCell>,
    syntax: Syntax
) : ProtoAdapter<PBTableCell>(
    fieldEncoding,
    kClass,
    "type.googleapis.com/common.PBTableCell",
    syntax,
    null,
    "view_components.proto"
) {
    /**
     * Null values make encodedSizeWithTag return 0, so the total is the unknown bytes plus the one
     * set field. For example, checked = true costs 1 tag byte plus 1 value byte, 2 in all.
     */
    override fun encodedSize(value: PBTableCell): Int {
        var size = value.unknownFields.size
        size += PBTableCellText.ADAPTER.encodedSizeWithTag(1, value.text)
        size += PBTableCellIcon.ADAPTER.encodedSizeWithTag(2, value.icon)
        size += BOOL.encodedSizeWithTag(3, value.checked)
        size += PBTableCellStatusIcons.ADAPTER.encodedSizeWithTag(4, value.statusIcons)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBTableCell) {
        PBTableCellText.ADAPTER.encodeWithTag(writer, 1, value.text)
        PBTableCellIcon.ADAPTER.encodeWithTag(writer, 2, value.icon)
        BOOL.encodeWithTag(writer, 3, value.checked)
        PBTableCellStatusIcons.ADAPTER.encodeWithTag(writer, 4, value.statusIcons)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * After the unknown bytes, fields run from tag 4 down to 1 because the reverse writer
     * prepends, which yields the forward order in the output.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBTableCell) {
        writer.writeBytes(value.unknownFields)
        PBTableCellStatusIcons.ADAPTER.encodeWithTag(writer, 4, value.statusIcons)
        BOOL.encodeWithTag(writer, 3, value.checked)
        PBTableCellIcon.ADAPTER.encodeWithTag(writer, 2, value.icon)
        PBTableCellText.ADAPTER.encodeWithTag(writer, 1, value.text)
    }

    /**
     * If the input carries more than one of tags 1 to 4, several locals end up set and the
     * PBTableCell constructor rejects the result with IllegalArgumentException. A tag that appears
     * twice keeps its last value.
     */
    override fun decode(reader: ProtoReader): PBTableCell {
        var text: PBTableCellText? = null
        var icon: PBTableCellIcon? = null
        var checked: Boolean? = null
        var statusIcons: PBTableCellStatusIcons? = null
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                1 -> text = PBTableCellText.ADAPTER.decode(reader)
                2 -> icon = PBTableCellIcon.ADAPTER.decode(reader)
                3 -> checked = BOOL.decode(reader)
                4 -> statusIcons = PBTableCellStatusIcons.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBTableCell(
            text = text,
            icon = icon,
            checked = checked,
            statusIcons = statusIcons,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    /**
     * checked is a plain Boolean and is copied as is. Nested messages are redacted by their own
     * adapters and the unknown bytes are dropped.
     */
    override fun redact(value: PBTableCell): PBTableCell = PBTableCell(
        text = value.text?.let { PBTableCellText.ADAPTER.redact(it) },
        icon = value.icon?.let { PBTableCellIcon.ADAPTER.redact(it) },
        checked = value.checked,
        statusIcons = value.statusIcons?.let { PBTableCellStatusIcons.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
    )
}
