/*
 * A proto3 message for a table title, holding a text and a FontWeight whose defaults are "" and
 * PB_FONT_WEIGHT_NORMAL. equals and hashCode also take in the value of a(). ADAPTER serves both
 * this base class and the adapters of enclosing messages.
 */
package no.callelor.common.table


import no.callelor.common.*
class CellTitle(
  val text: String = "",
  val font_weight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<CellTitle, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CellTitle) return false
    if (a() != other.a()) return false
    if (text != other.text) return false
    if (font_weight != other.font_weight) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means not yet computed. A title whose hash really is 0 is
   * therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result: Int = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + font_weight.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings pass through sanitize before printing. Both fields always appear, even at their
    // defaults.
    result += """text=${com.squareup.wire.internal.sanitize(text)}"""
    result += """font_weight=$font_weight"""
    return result.joinToString(prefix = "PBTableCellTitle{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<CellTitle> = CellTitleAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      CellTitle::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  // There is no builder, so new titles come only from the constructor, whose defaults fill fields
  // that are left out.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
