/*
 * TableCellAdapter converts TableCell to and from protobuf bytes, with each of the four members
 * under its own tag from 1 to 4. Unlike Badge's adapter and StatusCardAdapter, it tests for null
 * rather than a default value. encodeWithTag and encodedSizeWithTag write and count nothing for
 * null, so only the set member reaches the stream, even if it holds an empty or false value.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class TableCellAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<TableCell>,
    syntax: Syntax
) : ProtoAdapter<TableCell>(
    /* fieldEncoding = */fieldEncoding,
    /* type = */type,
    /* typeUrl = */"type.googleapis.com/common.PBTableCell",
    /* syntax = */syntax,
    /* identity = */null,
    /* sourceFile = */"view_components.proto"
) {
                override fun encode(writer: ProtoWriter, `value`: TableCell) {
                    TableCellText.ADAPTER.encodeWithTag(writer, 1, value.text)
                    TableCellIcon.ADAPTER.encodeWithTag(writer, 2, value.icon)
                    // checked = false is not null, so it is written as key byte 24 (tag 3, varint)
                    // and a 0 byte. That lets a reader tell false from unset.
                    ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.checked)
                    TableStatusIcons.ADAPTER.encodeWithTag(writer, 4, value.statusIcons)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, `value`: TableCell) {
                    // ReverseProtoWriter fills from the end, so unknown bytes go first and tags
                    // run from 4 down to 1. The output order matches the forward encode.
                    writer.writeBytes(value.unknownFields)
                    TableStatusIcons.ADAPTER.encodeWithTag(writer, 4, value.statusIcons)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.checked)
                    TableCellIcon.ADAPTER.encodeWithTag(writer, 2, value.icon)
                    TableCellText.ADAPTER.encodeWithTag(writer, 1, value.text)
                }

                override fun decode(v: ProtoReader): TableCell {
                    var text: TableCellText? = null
                    var icon: TableCellIcon? = null
                    var checked: Boolean? = null
                    var statusIcons: TableStatusIcons? = null
                    val token = v.beginMessage()
                    while (true) {
                        when (val tag = v.nextTag()) {
                            // Each tag only sets its own variable. Input carrying two different
                            // members therefore reaches the constructor with both set, and the
                            // init check throws. A repeated tag keeps the last value.
                            1 -> text = TableCellText.ADAPTER.decode(v)
                            2 -> icon = TableCellIcon.ADAPTER.decode(v)
                            3 -> checked = ProtoAdapter.BOOL.decode(v)
                            4 -> statusIcons = TableStatusIcons.ADAPTER.decode(v)
                            -1 -> break
                            else -> v.readUnknownField(tag)
                        }
                    }
                    val unknownFields = v.endMessageAndGetUnknownFields(token)
                    return TableCell(text, icon, checked, statusIcons, unknownFields)
                }

                override fun encodedSize(`value`: TableCell): Int {
                    var size = value.unknownFields.size
                    // Mirrors encode: a null member adds 0. A cell holding only checked = false
                    // sizes to 2 plus any unknown bytes.
                    size += TableCellText.ADAPTER.encodedSizeWithTag(1, value.text)
                    size += TableCellIcon.ADAPTER.encodedSizeWithTag(2, value.icon)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.checked)
                    size += TableStatusIcons.ADAPTER.encodedSizeWithTag(4, value.statusIcons)
                    return size
                }

  /**
   * No member is redacted, so the cell is returned as it is.
   */
  override fun redact(value: TableCell): TableCell = value
}
