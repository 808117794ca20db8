package no.callelor.common.view

class Cards(
	val title: String = "",
	cards: List<Card> = emptyList(),
	unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  /**
   * cards is built only from this validated list, never from the raw cards argument.
   */
  val cards: List<Card> = com.c.a.a.b.a("cards", cards)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Cards) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (cards != other.cards) return false
    return true
  }

  /**
   * Zero means not yet computed, so a hash that is really 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    // super.a caches the computed hash code
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + cards.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The title is always printed, even when empty, while an empty card list is left out.
    result += """title=${com.c.a.a.b.a(title)}"""
    if (cards.isNotEmpty()) result += """cards=$cards"""
    return result.joinToString(", ", "PBCards{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<Cards> = PBCardsAdapter(com.c.a.f.LENGTH_DELIMITED, Cards::class,
        com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
