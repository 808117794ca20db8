package no.callelor.common.view

class CardRow(
	items: List<CardItem> = emptyList(),
	unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  /**
   * Rows are built only from this validated list, never from the raw items argument.
   */
  val items: List<CardItem> = com.c.a.a.b.a("items", items)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardRow) return false
    if (a() != other.a()) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    // super.a caches the computed hash code
    var result = super.a
    // Zero means not yet computed, so a hash that is really 0 is recomputed on every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + items.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty items list is left out of the text, giving "PBCardRow{}".
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(", ", "PBCardRow{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<CardRow> = CardRowAdapter(com.c.a.f.LENGTH_DELIMITED, CardRow::class,
        com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
