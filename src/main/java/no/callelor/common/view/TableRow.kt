/*
 * Represents a row as an id string plus an ordered list of TableCell messages, and converts it to
 * and from wire bytes through the companion ADAPTER. The constructor copies the given list into an
 * immutable one, so later changes to the caller's list do not reach the row, and equals and
 * hashCode stay stable. Cells go on the wire as repeated entries under tag 2, one per element in
 * list order, and decode appends them in the order read. An empty id is skipped like any proto3
 * default.
 */
package no.callelor.common.view

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class TableRow(
    val rowId: String = "",
    cells: List<TableCell> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TableRow, Nothing>(ADAPTER, unknownFields) {
    /**
     * Decode passes its mutable accumulator in here, and this copy is what keeps the row immutable
     * afterwards.
     */
    val cells: List<TableCell> = immutableCopyOf("cells", cells)

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TableRow) return false
        if (unknownFields != other.unknownFields) return false
        if (rowId != other.rowId) return false
        if (cells != other.cells) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rowId.hashCode()
            // Lists hash and compare element by element in order, so two rows holding the same
            // cells in a different order are unequal.
            result = result * 37 + cells.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """rowId=${sanitize(rowId)}"""
        // An empty cell list is left out of the text, while rowId is always printed, even when it
        // is empty.
        if (cells.isNotEmpty()) result += """cells=$cells"""
        return result.joinToString(prefix = "PBTableRow{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TableRow> = object : ProtoAdapter<TableRow>(
            FieldEncoding.LENGTH_DELIMITED, 
            TableRow::class, 
            "type.googleapis.com/common.PBTableRow", 
            Syntax.PROTO_3, 
            null, 
            "view_components.proto"
        ) {

            override fun encodedSize(value: TableRow): Int {
                var size = value.unknownFields.size
                if (value.rowId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rowId)
                // The repeated adapter sums one tagged, length-prefixed entry per cell and yields
                // 0 for an empty list, so no presence check is needed here.
                size += TableCell.ADAPTER.asRepeated().encodedSizeWithTag(2, value.cells)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TableRow) {
                if (value.rowId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rowId)
                TableCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cells)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TableRow) {
                writer.writeBytes(value.unknownFields)
                // Cells are written before the id because the reverse writer prepends. The
                // repeated adapter handles element order, so the cells still come out in list
                // order.
                TableCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cells)
                if (value.rowId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rowId)
            }

            override fun decode(reader: ProtoReader): TableRow {
                var rowId: String = ""
                val cells = mutableListOf<TableCell>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rowId = ProtoAdapter.STRING.decode(reader)
                        // Each tag 2 entry is decoded as one cell and appended. Cells therefore
                        // keep the order in which they appear in the input, even when other tags
                        // are interleaved between them.
                        2 -> cells.add(TableCell.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TableRow(
                    rowId = rowId,
                    cells = cells,
                    unknownFields = unknownFields
                )
            }
            // Returned unchanged, and the cells are not redacted individually.
            override fun redact(value: TableRow): TableRow = value
        }

        private const val serialVersionUID: Long = 0L
    }
}
