/*
 * Immutable message wrapping a list of PBMapSearchResult entries as repeated field 1. equals and
 * hashCode combine that list with the result of a(), and the hash is stored in super.hashCode once
 * computed. Encoding and decoding go through ADAPTER, a PBMapSearchResultsAdapter built once in
 * the companion object.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Output from the map search.
 */
class PBMapSearchResults(
  geometryResults: List<PBMapSearchResult> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchResults, Nothing>(ADAPTER, unknownFields) {
  /**
   * The stored list is the constructor argument passed through b.a together with the field's name.
   */
  val geometryResults: List<PBMapSearchResult> = b.a("geometryResults", geometryResults)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchResults) return false
    if (this.a() != other.a()) return false
    if (geometryResults != other.geometryResults) return false
    return true
  }

  // The field a caches the hash code; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    // If this sum happens to be 0, nothing is cached and the hash is recomputed on every call.
    result = this.a().hashCode() * 37 + geometryResults.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (geometryResults.isNotEmpty()) result += """geometryResults=$geometryResults"""
    // An empty list prints as PBMapSearchResults{}.
    return result.joinToString(prefix = "PBMapSearchResults{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchResults> = PBMapSearchResultsAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchResults::class, com.squareup.wire.Syntax.PROTO_3)  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
