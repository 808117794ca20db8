/*
 * Describes one search result as four strings: title, subTitle, geometry and symbol, each
 * defaulting to empty. Equality needs all four plus the base a() result to match. The hash starts
 * from a().hashCode() and folds in the strings in declaration order. The text form lists every
 * string, even empty ones. Encoding is left to the companion ADAPTER built from
 * PBMapSearchResultAdapter, and newBuilder always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapSearchResult(
  val title: kotlin.String = "",
  val subTitle: kotlin.String = "",
  val geometry: kotlin.String = "",
  val symbol: kotlin.String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchResult, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchResult) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (subTitle != other.subTitle) return false
    if (geometry != other.geometry) return false
    if (symbol != other.symbol) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field a; 0 means not computed yet.
    var result = super.hashCode
    // With h = a().hashCode(), the result is (((h·37 + title)·37 + subTitle)·37 + geometry)·37 +
    // symbol, where each name stands for that string's hash, so reordering these lines changes
    // every hash.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + subTitle.hashCode()
      result = result * 37 + geometry.hashCode()
      result = result * 37 + symbol.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the optional message fields elsewhere in this package, plain strings are printed
    // unconditionally.
    result += """title=${b.a(title)}"""
    result += """subTitle=${b.a(subTitle)}"""
    result += """geometry=${b.a(geometry)}"""
    result += """symbol=${b.a(symbol)}"""
    return result.joinToString(prefix = "PBMapSearchResult{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchResult> = PBMapSearchResultAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchResult::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Any call throws; build a changed result with the constructor and named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
