package no.callelor.common

import com.b.a.a.b

/**
 * Output from the map search.
 */
class PBMapSearchResults(
  geometryResults: List<PBMapSearchResult> = emptyList(),
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  val geometryResults: List<PBMapSearchResult> = b.a("geometryResults", geometryResults)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchResults) return false
    // Instances with equal lists still differ if their a() values differ.
    if (this.a() != other.a()) return false
    if (geometryResults != other.geometryResults) return false
    return true
  }

  // The field a caches the hash code; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = a
    if (result != 0) return result
    // A hash that comes out as 0 is never cached and is recomputed on each call. Example: a() hash
    // 2 and list hash 5 give 79.
    result = this.a().hashCode() * 37 + geometryResults.hashCode()
    a = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as PBMapSearchResults{}.
    if (geometryResults.isNotEmpty()) result += """geometryResults=$geometryResults"""
    return result.joinToString(prefix = "PBMapSearchResults{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.b.a.w<PBMapSearchResults> = PBMapSearchResultsAdapter(com.b.a.f.LENGTH_DELIMITED, PBMapSearchResults::class, com.b.a.ag.PROTO_3)  }
}
