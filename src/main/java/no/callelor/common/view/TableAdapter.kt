/*
 * TableAdapter reads and writes Table. It puts the title under tag 1, each header cell as its own
 * tag 2 entry and each row as its own tag 3 entry, and hands the nested bytes to TableCell.ADAPTER
 * and TableRow.ADAPTER. The forward encode, the reverse encode and encodedSize walk the same
 * fields, so the counted size matches the bytes written.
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

internal class TableAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<Table>,
    syntax: Syntax
) : ProtoAdapter<Table>(
    /* fieldEncoding = */fieldEncoding,
    /* type = */type,
    /* typeUrl = */"type.googleapis.com/common.PBTable",
    /* syntax = */syntax,
    /* identity = */null,
    /* sourceFile = */"view_components.proto"
) {
                override fun encode(writer: ProtoWriter, `value`: Table) {
                    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
                    // asRepeated writes one tag 2 entry per cell. An empty list writes nothing,
                    // which is why only the title needs a default check.
                    TableCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.headers)
                    TableRow.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rows)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, `value`: Table) {
                    writer.writeBytes(value.unknownFields)
                    // Rows are written before headers because ReverseProtoWriter builds from the
                    // end. The output still reads title, headers, rows.
                    TableRow.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rows)
                    TableCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.headers)
                    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
                }

                override fun decode(v: ProtoReader): Table {
                    var title: String = ""
                    val headers: MutableList<TableCell> = mutableListOf()
                    val rows: MutableList<TableRow> = mutableListOf()
                    val token = v.beginMessage()
                    while (true) {
                        when (val tag = v.nextTag()) {
                            1 -> title = ProtoAdapter.STRING.decode(v)
                            // Each tag 2 entry appends one cell, so headers keep their stream
                            // order even when tag 3 entries fall between them. A cell that sets
                            // more than one member throws from TableCell's init check here.
                            2 -> headers.add(TableCell.ADAPTER.decode(v))
                            3 -> rows.add(TableRow.ADAPTER.decode(v))
                            -1 -> break
                            else -> v.readUnknownField(tag)
                        }
                    }
                    val unknownFields = v.endMessageAndGetUnknownFields(token)
                    // Every field absent from the stream arrives as an empty title or an empty
                    // list.
                    return Table(title, headers, rows, unknownFields)
                }

                override fun encodedSize(`value`: Table): Int {
                    var size = value.unknownFields.size
                    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
                    // The size of each element is counted with its own key, matching encode's one
                    // entry per element.
                    size += TableCell.ADAPTER.asRepeated().encodedSizeWithTag(2, value.headers)
                    size += TableRow.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rows)
                    return size
                }

  /**
   * Nothing is redacted, so the table comes back unchanged.
   */
  override fun redact(value: Table): Table = value
}
