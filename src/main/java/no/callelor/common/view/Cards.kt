/*
 * Holds a titled list of Card messages as a Wire proto3 message whose adapter comes from
 * PBCardsAdapter. title defaults to the empty string, and cards is built from the constructor
 * argument through immutableCopyOf. Equality needs a(), title and cards all to match.
 */
package no.callelor.common.view


import no.callelor.common.*
class Cards(
	val title: String = "",
	cards: List<Card> = emptyList(),
	unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Cards, Nothing>(ADAPTER, unknownFields) {
  val cards: List<Card> = com.squareup.wire.internal.immutableCopyOf("cards", cards)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Cards) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (cards != other.cards) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the computed hash code
    var result = super.hashCode
    // Zero means no cached hash yet, so the hash is folded from a(), title and cards with
    // multiplier 37 and stored.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + cards.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // title always prints, even when empty, after passing through sanitize.
    result += """title=${com.squareup.wire.internal.sanitize(title)}"""
    // cards appears only when the list has entries, so an untitled empty value prints as
    // PBCards{title=} with the sanitized empty title.
    if (cards.isNotEmpty()) result += """cards=$cards"""
    return result.joinToString(", ", "PBCards{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Cards> = PBCardsAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Cards::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
