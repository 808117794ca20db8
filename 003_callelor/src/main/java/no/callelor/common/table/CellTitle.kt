package no.callelor.common.table

/**
 * These defaults are the values the adapter leaves off the wire, so an omitted field decodes back
 * to the same value.
 */
class CellTitle(
  val text: String = "",
  val font_weight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL,
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CellTitle) return false
    if (a() != other.a()) return false
    if (text != other.text) return false
    if (font_weight != other.font_weight) return false
    return true
  }

  /**
   * The hash is cached in super.a, and 0 means not yet computed. A title whose hash really is 0 is
   * therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result: Int = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + font_weight.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${com.b.a.a.b.a(text)}"""
    result += """font_weight=$font_weight"""
    return result.joinToString(prefix = "PBTableCellTitle{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.b.a.w<CellTitle> = CellTitleAdapter(
      com.b.a.f.LENGTH_DELIMITED,
      CellTitle::class,
      com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
