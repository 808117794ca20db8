/*
 * Carries a card's text, font weight and icon prefix as a Wire proto3 message serialized by
 * CardTextAdapter. The defaults, empty strings and PB_FONT_WEIGHT_NORMAL, match what the adapter
 * skips on encode and falls back to on decode. With no builder, changing a field means
 * constructing a new instance.
 */
package no.callelor.common.view


import no.callelor.common.*
class CardText(
	val text: String = "",
	val font_weight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL,
	val icon_prefix: String = "",
	unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<CardText, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardText) return false
    if (a() != other.a()) return false
    if (text != other.text) return false
    if (font_weight != other.font_weight) return false
    if (icon_prefix != other.icon_prefix) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the computed hash code
    var result = super.hashCode
    // Zero means no cached hash yet; the hash folds a(), text, font_weight and icon_prefix in that
    // order with multiplier 37.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + font_weight.hashCode()
      result = result * 37 + icon_prefix.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields print even at their defaults, and both strings pass through sanitize first.
    result += """text=${com.squareup.wire.internal.sanitize(text)}"""
    result += """font_weight=$font_weight"""
    result += """icon_prefix=${com.squareup.wire.internal.sanitize(icon_prefix)}"""
    return result.joinToString(", ", "PBCardText{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<CardText> = CardTextAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, CardText::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
