/*
 * Holds one body-replacement entry of a map layer as six strings, each defaulting to empty, plus
 * the unknownFields bytes passed to the base Message. Equality and the cached hash both cover a()
 * and all six strings. ADAPTER supplies the wire conversion the base class is built with.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigMapLayerBodyReplacement(
  val collection: String = "",
  val contenttype: String = "",
  val replace: String = "",
  val search: String = "",
  val urlcontains: String = "",
  val urlnotcontains: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigMapLayerBodyReplacement, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMapLayerBodyReplacement) return false
    // Comparing a() first means two messages with equal strings are still unequal when their a()
    // values differ.
    if (a() != other.a()) return false
    if (collection != other.collection) return false
    if (contenttype != other.contenttype) return false
    if (replace != other.replace) return false
    if (search != other.search) return false
    if (urlcontains != other.urlcontains) return false
    if (urlnotcontains != other.urlnotcontains) return false
    return true
  }

  // The hash is computed once and cached in the base message.
  override fun hashCode(): Int {
    // super.hashCode holds 0 until first computed. If the mixed result itself comes out 0, it is
    // stored as 0 and recomputed on every call. Each step is result * 37 + next hash, with Int
    // overflow wrapping; for hashes h0..h2 that is (h0 * 37 + h1) * 37 + h2.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + contenttype.hashCode()
      result = result * 37 + replace.hashCode()
      result = result * 37 + search.hashCode()
      result = result * 37 + urlcontains.hashCode()
      result = result * 37 + urlnotcontains.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is listed, empty ones included, so the output always has six entries inside
    // ConfigMapLayerBodyReplacement{...}.
    result += """collection=${b.a(collection)}"""
    result += """contenttype=${b.a(contenttype)}"""
    result += """replace=${b.a(replace)}"""
    result += """search=${b.a(search)}"""
    result += """urlcontains=${b.a(urlcontains)}"""
    result += """urlnotcontains=${b.a(urlnotcontains)}"""
    return result.joinToString(prefix = "ConfigMapLayerBodyReplacement{", separator = ", ",
        postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * JvmField exposes ADAPTER as a static field for Java callers; it is built for
     * LENGTH_DELIMITED encoding and proto3 syntax.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMapLayerBodyReplacement> =
        ConfigMapLayerBodyReplacementAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        ConfigMapLayerBodyReplacement::class, com.squareup.wire.Syntax.PROTO_3)
  }

  /**
   * Always throws, so a changed copy has to be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
