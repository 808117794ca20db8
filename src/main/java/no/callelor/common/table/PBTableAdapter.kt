/*
 * Converts PBTable to and from protobuf bytes: tag 1 is the title string, tag 2 the repeated cells
 * and tag 3 the repeated rows. Each element is handled by its own type's ADAPTER.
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

class PBTableAdapter(
	fieldEncoding: FieldEncoding,
	kClass: KClass<PBTable>,
	syntax: Syntax)
	: ProtoAdapter<PBTable>(fieldEncoding, kClass, "type.googleapis.com/common.PBTable", syntax, null, "view_components.proto") {
    /**
     * An empty title adds nothing because proto3 leaves default values off the wire. For example,
     * title "ab" adds 1 tag byte, 1 length byte and 2 data bytes, so 4. Empty lists add 0.
     */
    override fun encodedSize(value: PBTable): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += STRING.encodedSizeWithTag(1, value.title)
        size += PBTableCell.ADAPTER.asRepeated().encodedSizeWithTag(2, value.cells)
        size += Row.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rows)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBTable) {
        if (value.title != "") STRING.encodeWithTag(writer, 1, value.title)
        PBTableCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cells)
        Row.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rows)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its buffer from the end, so unknown bytes go first and the fields
     * follow in falling tag order, which gives the same bytes as the forward encoder.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBTable) {
        writer.writeBytes(value.unknownFields)
        Row.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rows)
        PBTableCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cells)
        if (value.title != "") STRING.encodeWithTag(writer, 1, value.title)
    }

    /**
     * Reads tags until -1 ends the message. A repeated title keeps the last value, cells and rows
     * are appended in wire order, and unknown tags are kept and reattached through the token.
     */
    override fun decode(reader: ProtoReader): PBTable {
        var title: String = ""
        val cells = mutableListOf<PBTableCell>()
        val rows = mutableListOf<Row>()
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
				1 -> title = STRING.decode(reader)
                2 -> cells.add(PBTableCell.ADAPTER.decode(reader))
                3 -> rows.add(Row.ADAPTER.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        return PBTable(
				title = title,
				cells = cells,
				rows = rows,
				unknownFields = reader.endMessageAndGetUnknownFields(token)
		)
    }

    /**
     * The title is kept, nested cells and rows are redacted by their own adapters, and the unknown
     * bytes are dropped.
     */
    override fun redact(value: PBTable): PBTable = PBTable(
        title = value.title,
        cells = value.cells.map { PBTableCell.ADAPTER.redact(it) },
        rows = value.rows.map { Row.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
    )
}
