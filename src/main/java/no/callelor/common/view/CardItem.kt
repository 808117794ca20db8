/*
 * Holds one card cell that carries a CardText, a Badge or neither, as a Wire proto3 message
 * serialized by CardItemAdapter. Equality and hashing cover a() plus both fields, and newBuilder
 * is not supported.
 */
package no.callelor.common.view


import no.callelor.common.*
class CardItem(
	val text: CardText? = null,
	val badge: Badge? = null,
	unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<CardItem, Nothing>(ADAPTER, unknownFields) {
  init {
    // Setting both text and badge makes require throw IllegalArgumentException; one or none
    // passes.
    require(com.squareup.wire.internal.countNonNull(text, badge) <= 1) { "At most one of text, badge may be non-null" }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardItem) return false
    if (a() != other.a()) return false
    if (text != other.text) return false
    if (badge != other.badge) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the computed hash code
    var result = super.hashCode
    // A stored hash of 0 counts as not yet computed, so an item whose real hash is 0 recomputes it
    // on each call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + (text?.hashCode() ?: 0)
      result = result * 37 + (badge?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are skipped, so an item with neither set prints as PBCardItem{}.
    if (text != null) result += """text=$text"""
    if (badge != null) result += """badge=$badge"""
    return result.joinToString(", ", "PBCardItem{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<CardItem> = CardItemAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, CardItem::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
