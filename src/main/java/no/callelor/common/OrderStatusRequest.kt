/*
 * Immutable proto3 message holding two strings, orgNum and orderId, and a boolean
 * skipEverythingProdForwCall, with value equality, a lazily cached hash and a string form. The
 * base class gets the companion ADAPTER at construction and uses it for serialization, so the
 * fields declared here and those handled by OrderStatusRequestAdapter must match.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class OrderStatusRequest(
    val orgNum: String = "",
    val orderId: String = "",
    val skipEverythingProdForwCall: Boolean = false,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<OrderStatusRequest, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrderStatusRequest) return false
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderId != other.orderId) return false
        // The flag takes part in equality, so two requests differing only in it are not equal.
        if (skipEverythingProdForwCall != other.skipEverythingProdForwCall) return false

        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class; 0 means not computed yet
        var result = super.hashCode
        // On the JVM Boolean.hashCode is 1231 for true and 1237 for false; e.g. a() hashing to 1,
        // empty strings and false give ((1*37)*37)*37 + 1237 = 51890. A result of exactly 0 is not
        // cached.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + skipEverythingProdForwCall.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val arrayList = mutableListOf<kotlin.String>()
        arrayList += "orgNum=${b.a(orgNum)}"
        arrayList += "orderId=${b.a(orderId)}"
        // The flag is printed directly as true or false, without b.a.
        arrayList += "skipEverythingProdForwCall=$skipEverythingProdForwCall"
        return arrayList.joinToString(", ", "OrderStatusRequest{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: w<OrderStatusRequest> = OrderStatusRequestAdapter(f.LENGTH_DELIMITED, OrderStatusRequest::class, ag.PROTO_3)
    }

  /**
   * Always throws; changed copies must be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
