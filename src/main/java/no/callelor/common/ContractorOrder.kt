/*
 * Wire message describing a contractor order through orgNum, contractorOrderId, two boolean flags
 * and an optional locationId, with its companion ADAPTER built from ContractorOrderAdapter. The
 * equals, hashCode and toString overrides cover a() and all five fields. Instances come only from
 * the constructor, since newBuilder throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * locationId alone defaults to null rather than "", so an absent location stays distinct from an
 * empty one in equals and toString.
 */
class ContractorOrder(
    val orgNum: String = "",
    val contractorOrderId: String = "",
    val isHarvester: Boolean = false,
    val fromCache: Boolean = false,
    val locationId: String? = null,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ContractorOrder, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: w<ContractorOrder> = ContractorOrderAdapter(
                f.LENGTH_DELIMITED,
                ContractorOrder::class,
                ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContractorOrder) return false
        // a() is compared first, then each field in declaration order, and the first mismatch
        // returns false.
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (contractorOrderId != other.contractorOrderId) return false
        if (isHarvester != other.isHarvester) return false
        if (fromCache != other.fromCache) return false
        if (locationId != other.locationId) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            // The result is ((((h*37 + orgNum)*37 + orderId)*37 + isHarvester)*37 + fromCache)*37
            // + locationId over their hashes, with h from a(), Int overflow wrapping silently, and
            // a null locationId adding 0.
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + contractorOrderId.hashCode()
            result = result * 37 + isHarvester.hashCode()
            result = result * 37 + fromCache.hashCode()
            result = result * 37 + (locationId?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "orgNum=${b.a(orgNum)}"
        result += "contractorOrderId=${b.a(contractorOrderId)}"
        // The booleans print raw, for example isHarvester=false.
        result += "isHarvester=$isHarvester"
        result += "fromCache=$fromCache"
        // locationId appears only when non-null, while the other four fields always print.
        if (locationId != null) result += "locationId=${b.a(locationId)}"
        return result.joinToString(prefix = "ContractorOrder{", separator = ", ", postfix = "}")
    }

  /**
   * Changing any field requires a new constructor call.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
