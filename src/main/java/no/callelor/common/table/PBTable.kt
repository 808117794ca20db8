/*
 * Holds a table message (a title, cells and rows) as an immutable Wire message; ADAPTER reads and
 * writes it.
 */
package no.callelor.common.table

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import okio.ByteString

data class PBTable(
	val title: String = "",
	val cells: List<PBTableCell> = emptyList(),
	val rows: List<Row> = emptyList(),
	override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBTable, Nothing>(ADAPTER, unknownFields) {
	/**
	 * Builders are refused, so changed copies come from the data class copy().
	 */
	override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

	companion object {
		// One shared proto3 length-delimited adapter serves every instance.
		@JvmField val ADAPTER = PBTableAdapter(FieldEncoding.LENGTH_DELIMITED, PBTable::class, Syntax.PROTO_3)
	}
}
