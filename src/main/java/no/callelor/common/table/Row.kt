/*
 * One table row as a proto3 message: a rowId string and an ordered list of PBTableCell. RowAdapter
 * moves it to and from bytes. equals and hashCode compare the value of a(), the id and the cells
 * in list order, so rows holding the same cells in a different order are unequal.
 */
package no.callelor.common.table


import no.callelor.common.*
class Row(
  val rowId: String = "",
  cells: List<PBTableCell> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Row, Nothing>(ADAPTER, unknownFields) {
  // The property holds what immutableCopyOf returns for the argument under the name "cells".
  // RowAdapter.decode passes its own mutable list here.
  val cells: List<PBTableCell> = com.squareup.wire.internal.immutableCopyOf("cells", cells)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Row) return false
    if (a() != other.a()) return false
    if (rowId != other.rowId) return false
    if (cells != other.cells) return false
    return true
  }

  /**
   * Cached in super.hashCode. Zero means not computed yet.
   */
  override fun hashCode(): Int {
    var result: Int = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + rowId.hashCode()
      result = result * 37 + cells.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rowId=${com.squareup.wire.internal.sanitize(rowId)}"""
    // An empty cells list is left out of the text, while rowId is printed even when empty.
    if (cells.isNotEmpty()) result += """cells=$cells"""
    return result.joinToString(prefix = "PBTableRow{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Row> = RowAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      Row::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
