package no.callelor.common.view

class CardItem(
	val text: CardText? = null,
	val badge: Badge? = null,
	unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  init {
    // text and badge are alternatives: passing both throws IllegalArgumentException, and passing
    // neither is allowed.
    require(com.c.a.a.b.a(text, badge) <= 1) { "At most one of text, badge may be non-null" }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardItem) return false
    // Unknown fields take part in equality, so two items that differ only there are not equal.
    if (a() != other.a()) return false
    if (text != other.text) return false
    if (badge != other.badge) return false
    return true
  }

  override fun hashCode(): Int {
    // super.a caches the computed hash code
    var result = super.a
    // Zero means not yet computed, so a hash that is really 0 is recomputed on every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + (text?.hashCode() ?: 0)
      result = result * 37 + (badge?.hashCode() ?: 0)
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (text != null) result += """text=$text"""
    if (badge != null) result += """badge=$badge"""
    return result.joinToString(", ", "PBCardItem{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<CardItem> = CardItemAdapter(com.c.a.f.LENGTH_DELIMITED, CardItem::class,
        com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
