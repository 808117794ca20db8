/*
 * Carries a global id and a collection name as an immutable Wire message, with encoding handed to
 * GlobalIdRequestAdapter via ADAPTER. Both strings default to "", which the proto3 encoding
 * declared on ADAPTER treats as unset. equals, hashCode and toString each cover both strings, and
 * equals and hashCode also take a() into account.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class GlobalIdRequest(
  val globalId: String = "",
  val collection: String = "",
  unknownFields: okio.ByteString =
      okio.ByteString.EMPTY
) : com.squareup.wire.Message<GlobalIdRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlobalIdRequest) return false
    // a() takes part in equality, so identical strings with different a() values do not compare
    // equal.
    if (a() != other.a()) return false
    if (globalId != other.globalId) return false
    if (collection != other.collection) return false
    return true
  }

  /**
   * The hash is (h * 37 + globalId.hashCode()) * 37 + collection.hashCode(), where h comes from
   * the unknown fields. It is cached in super.hashCode unless it equals 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + collection.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each string passes through b.a before it is placed in the text.
    result += """globalId=${b.a(globalId)}"""
    result += """collection=${b.a(collection)}"""
    return result.joinToString(prefix = "GlobalIdRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * The adapter is built once, when the companion object loads, and is shared by every instance.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<GlobalIdRequest> = GlobalIdRequestAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      GlobalIdRequest::class, 
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Builders are not supported, so newBuilder throws every time.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
