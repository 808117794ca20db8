package no.callelor.common.view

class Card(
  val cardId: String = "",
  rows: List<CardRow> = listOf(),
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  val rows: List<CardRow> = com.c.a.a.b.a("rows", rows)

  /**
   * Rows compare in order, and a() must match as well.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Card) return false
    if (a() != other.a()) return false
    if (cardId != other.cardId) return false
    if (rows != other.rows) return false
    return true
  }

  /**
   * The hash is cached in super.a. 0 means not yet computed, so a zero hash is recomputed on each
   * call.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + cardId.hashCode()
      result = result * 37 + rows.hashCode()
      super.a = result
    }
    return result
  }

  /**
   * cardId is always printed, even when empty. rows are printed only when the list is non-empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result.add("cardId=${com.c.a.a.b.a(cardId)}")
    if (rows.isNotEmpty()) result.add("rows=$rows")
    return result.joinToString(", ", prefix = "PBCard{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<Card> = CardAdapter(
      com.c.a.f.LENGTH_DELIMITED,
      Card::class
    , com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
