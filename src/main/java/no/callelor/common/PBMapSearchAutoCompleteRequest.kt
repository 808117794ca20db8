/*
 * Holds a search id and a prefix, both strings that default to empty, as one immutable protobuf
 * message. Equality, the cached hash and the text form all cover both strings plus the base
 * message's a() result. Binary encoding goes through the companion ADAPTER, and copies must be
 * built with the constructor because newBuilder always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapSearchAutoCompleteRequest(
  val searchId: kotlin.String = "",
  val prefix: kotlin.String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchAutoCompleteRequest, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchAutoCompleteRequest) return false
    // Checked after the type test, so a() is only compared between two instances of this class.
    if (a() != other.a()) return false
    if (searchId != other.searchId) return false
    if (prefix != other.prefix) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field a; 0 means not computed yet.
    var result = super.hashCode
    // A hash that works out to exactly 0 is indistinguishable from "not computed", so such a
    // message recomputes it on every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + searchId.hashCode()
      result = result * 37 + prefix.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are listed even when empty.
    result += """searchId=${b.a(searchId)}"""
    result += """prefix=${b.a(prefix)}"""
    return result.joinToString(prefix = "PBMapSearchAutoCompleteRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchAutoCompleteRequest> = PBMapSearchAutoCompleteRequestAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchAutoCompleteRequest::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
