/*
 * Holds a card id and an ordered list of CardRow messages as a Wire message whose bytes are
 * handled by CardAdapter. equals, hashCode and toString all depend on cardId, rows and the result
 * of a(). A Card can only be built through its constructor, because newBuilder throws.
 */
package no.callelor.common.view


import no.callelor.common.*
class Card(
  val cardId: String = "",
  rows: List<CardRow> = listOf(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Card, Nothing>(ADAPTER, unknownFields) {
  // rows keeps the order it was given in, and equality compares it element by element in that
  // order.
  val rows: List<CardRow> = com.squareup.wire.internal.immutableCopyOf("rows", rows)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Card) return false
    if (a() != other.a()) return false
    if (cardId != other.cardId) return false
    if (rows != other.rows) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode. 0 means not yet computed, so a zero hash is recomputed on each
   * call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + cardId.hashCode()
      result = result * 37 + rows.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result.add("cardId=${com.squareup.wire.internal.sanitize(cardId)}")
    // cardId is always printed, even when it is empty, while rows is left out when the list is
    // empty.
    if (rows.isNotEmpty()) result.add("rows=$rows")
    return result.joinToString(", ", prefix = "PBCard{", postfix = "}")
  }

  companion object {
    /**
     * Created once in the companion and passed to the superclass constructor, with
     * length-delimited encoding and PROTO_3 syntax like the other messages here.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Card> = CardAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      Card::class
    , com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  // Always throws, so a changed card needs a fresh constructor call.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
