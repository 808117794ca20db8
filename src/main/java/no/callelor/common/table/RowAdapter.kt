/*
 * Encodes and decodes Row in proto3 form, with rowId under tag 1 and cells under tag 2. Writing
 * hands the whole cell list to PBTableCell.ADAPTER.h() in one call. decode reads one cell per tag
 * 2 and appends it, so cells come back in wire order.
 */
package no.callelor.common.table


import no.callelor.common.*
import kotlin.reflect.KClass

class RowAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<Row>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<Row>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableRow", syntax, null, "view_components.proto") {
  override fun encodedSize(value: Row): Int {
    var size = value.a().e()
    size += if (value.rowId != "") com.squareup.wire.ProtoAdapter.l_3.a(1, value.rowId) else 0
    // Unlike rowId, cells has no emptiness check here, and the call receives the list as it is.
    size += PBTableCell.ADAPTER.h().a(2, value.cells)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: Row) {
    if (value.rowId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.rowId)
    PBTableCell.ADAPTER.h().a(writer, 2, value.cells)
    writer.a(value.a())
  }

  // The reverse writer takes the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: Row) {
    writer.a(value.a())
    PBTableCell.ADAPTER.h().a(writer, 2, value.cells)
    if (value.rowId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.rowId)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): Row {
    var rowId = ""
    val cells = mutableListOf<PBTableCell>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        1 -> rowId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Each tag 2 adds a cell rather than replacing one. For example, three tag 2 entries yield
        // a list of three cells.
        2 -> cells.add(PBTableCell.ADAPTER.a(reader))
        -1 -> break
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)

    return Row(rowId, cells, unknownFields)
  }

  override fun redact(value: Row): Row = value
}
