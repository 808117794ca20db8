package no.callelor.common.table

class Row(
  val rowId: String = "",
  cells: List<PBTableCell> = emptyList(),
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  val cells: List<PBTableCell> = com.b.a.a.b.a("cells", cells)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Row) return false
    if (a() != other.a()) return false
    if (rowId != other.rowId) return false
    // List equality depends on order, so rows holding the same cells in a different order are
    // unequal.
    if (cells != other.cells) return false
    return true
  }

  /**
   * Cached in super.a. Zero means not computed yet.
   */
  override fun hashCode(): Int {
    var result: Int = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + rowId.hashCode()
      result = result * 37 + cells.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rowId=${com.b.a.a.b.a(rowId)}"""
    // An empty cell list is left out of the string, but rowId is always printed, even when it is
    // empty.
    if (cells.isNotEmpty()) result += """cells=$cells"""
    return result.joinToString(prefix = "PBTableRow{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.b.a.w<Row> = RowAdapter(
      com.b.a.f.LENGTH_DELIMITED,
      Row::class,
      com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
