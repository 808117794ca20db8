/*
 * Wraps an ordered list of TableStatusIcon messages as a Wire message whose bytes are handled by
 * TableStatusIconsAdapter. equals, hashCode and toString depend only on the list and the result of
 * a(). New instances come from the constructor alone, since newBuilder throws.
 */
package no.callelor.common.view


import no.callelor.common.*
class TableStatusIcons(
  icons: List<TableStatusIcon> = listOf(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<TableStatusIcons, Nothing>(ADAPTER, unknownFields) {
  // The list keeps the order it was given in, so two holders with the same icons in a different
  // order are not equal.
  val icons: List<TableStatusIcon> = com.squareup.wire.internal.immutableCopyOf("icons", icons)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableStatusIcons) return false
    if (a() != other.a()) return false
    if (icons != other.icons) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode. Zero counts as not computed, so a zero result is recomputed on
   * each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + icons.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With no icons nothing is added, so the text is just PBTableStatusIcons{}.
    if (icons.isNotEmpty()) result.add("icons=$icons")
    return result.joinToString(", ", prefix = "PBTableStatusIcons{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<TableStatusIcons> = TableStatusIconsAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      TableStatusIcons::class
    , com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  // Always throws, so a changed list needs a fresh constructor call.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
