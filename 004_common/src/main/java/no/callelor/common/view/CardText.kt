package no.callelor.common.view

class CardText(
	val text: String = "",
	val font_weight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL,
	val icon_prefix: String = "",
	unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardText) return false
    // Unknown fields take part in equality along with the three declared fields.
    if (a() != other.a()) return false
    if (text != other.text) return false
    if (font_weight != other.font_weight) return false
    if (icon_prefix != other.icon_prefix) return false
    return true
  }

  override fun hashCode(): Int {
    // super.a caches the computed hash code
    var result = super.a
    // Zero means not yet computed, so a hash that is really 0 is recomputed on every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + font_weight.hashCode()
      result = result * 37 + icon_prefix.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields are always printed, even when empty or default.
    result += """text=${com.c.a.a.b.a(text)}"""
    result += """font_weight=$font_weight"""
    result += """icon_prefix=${com.c.a.a.b.a(icon_prefix)}"""
    return result.joinToString(", ", "PBCardText{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<CardText> = CardTextAdapter(com.c.a.f.LENGTH_DELIMITED, CardText::class,
        com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
