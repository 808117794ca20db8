/*
 * ProductionReportForAreaRequest is an immutable message with three string fields, orgNum, orderId
 * and esriPolygonJSON, each defaulting to "", plus an unknownFields byte string that goes to the
 * superclass along with ADAPTER. The companion's ADAPTER is a
 * ProductionReportForAreaRequestAdapter set up for length-delimited encoding and proto3 syntax,
 * and it is the path by which instances are encoded and decoded. equals, hashCode and toString all
 * cover the same three fields plus the a() value.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

@Suppress("DEPRECATION")
class ProductionReportForAreaRequest(
  val orgNum: String = "",
  val orderId: String = "",
  val esriPolygonJSON: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ProductionReportForAreaRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProductionReportForAreaRequest) return false
    // The a() values are compared before the declared fields, so two requests with identical
    // strings but different a() values are unequal.
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (orderId != other.orderId) return false
    if (esriPolygonJSON != other.esriPolygonJSON) return false
    return true
  }

  // The hash is computed once and cached in super.hashCode
  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks "not yet computed", so a hash that really comes out as 0 is recomputed on every
    // call; with h = a().hashCode() the result is ((h*37 + orgNum.hashCode())*37 +
    // orderId.hashCode())*37 + esriPolygonJSON.hashCode(), wrapping on Int overflow.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + esriPolygonJSON.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${b.a(orgNum)}"""
    result += """orderId=${b.a(orderId)}"""
    result += """esriPolygonJSON=${b.a(esriPolygonJSON)}"""
    return result.joinToString(prefix = "ProductionReportForAreaRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<ProductionReportForAreaRequest> = ProductionReportForAreaRequestAdapter(f.LENGTH_DELIMITED, ProductionReportForAreaRequest::class, ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * There is no builder, so a changed request has to be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
