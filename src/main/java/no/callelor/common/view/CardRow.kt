/*
 * Holds one row of CardItem values as a Wire proto3 message, encoded by CardRowAdapter. The items
 * property is built from the constructor argument through immutableCopyOf, and equality, hashing
 * and toString all work from a() and that list.
 */
package no.callelor.common.view


import no.callelor.common.*
class CardRow(
	items: List<CardItem> = emptyList(),
	unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<CardRow, Nothing>(ADAPTER, unknownFields) {
  val items: List<CardItem> = com.squareup.wire.internal.immutableCopyOf("items", items)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardRow) return false
    if (a() != other.a()) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the computed hash code
    var result = super.hashCode
    // Zero means no cached hash yet, so the value is rebuilt from a() and items and stored.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty row prints as PBCardRow{} because the list is omitted when it has no entries.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(", ", "PBCardRow{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<CardRow> = CardRowAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, CardRow::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
