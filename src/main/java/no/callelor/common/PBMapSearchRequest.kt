/*
 * Carries a search id and an ordered list of PBMapSearchFieldValue entries as one request. The
 * list is exposed through the property set from b.a, not directly from the constructor argument of
 * the same name. Equality uses List equality, so two requests match only with the same entries in
 * the same order. The hash folds a().hashCode(), searchId and the list in turn with a multiplier
 * of 37, caching any non-zero result.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapSearchRequest(
  val searchId: kotlin.String = "",
  searchFieldValues: kotlin.collections.List<PBMapSearchFieldValue> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchRequest, Nothing>(ADAPTER, unknownFields) {
  // Stored as an immutable copy of the given list.
  val searchFieldValues: kotlin.collections.List<PBMapSearchFieldValue> =
      b.a("searchFieldValues", searchFieldValues)

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchRequest) return false
    if (a() != other.a()) return false
    if (searchId != other.searchId) return false
    if (searchFieldValues != other.searchFieldValues) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field a; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + searchId.hashCode()
      // The list's hash depends on each element's own cached hash and on their order, so
      // reordering entries changes it.
      result = result * 37 + searchFieldValues.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // searchId is always printed, while the list shows up only when it has at least one entry.
    result += """searchId=${b.a(searchId)}"""
    if (!searchFieldValues.isEmpty()) result += """searchFieldValues=$searchFieldValues"""
    return result.joinToString(prefix = "PBMapSearchRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchRequest> = PBMapSearchRequestAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchRequest::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
