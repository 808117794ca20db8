/*
 * Defines an immutable proto3 request holding two strings, orgNum and orderNumber, and a fromCache
 * flag. equals and hashCode compare a() first and then each field in declaration order, and
 * toString always lists all three fields. The companion ADAPTER, a WreckAndDowngradeRequestAdapter
 * declared length-delimited and proto3, does all encoding and decoding. newBuilder always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class WreckAndDowngradeRequest(
  val orgNum: String = "",
  val orderNumber: String = "",
  val fromCache: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<WreckAndDowngradeRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WreckAndDowngradeRequest) return false
    // Because a() is compared first, two requests with equal fields are still unequal when a()
    // differs.
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (orderNumber != other.orderNumber) return false
    if (fromCache != other.fromCache) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, where 0 means not yet computed. A hash that really comes out
    // as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orderNumber.hashCode()
      result = result * 37 + fromCache.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${b.a(orgNum)}"""
    result += """orderNumber=${b.a(orderNumber)}"""
    // fromCache is printed as true or false, including when it holds its default of false.
    result += """fromCache=$fromCache"""
    return result.joinToString(prefix = "WreckAndDowngradeRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<WreckAndDowngradeRequest> = WreckAndDowngradeRequestAdapter(
      fieldEncoding = com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      type = WreckAndDowngradeRequest::class,
      syntax = com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
