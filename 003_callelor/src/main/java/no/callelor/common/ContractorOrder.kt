/*
 * Immutable protobuf message holding orgNum, contractorOrderId and two flags, all defaulting to ""
 * or false. It passes byte conversion to the shared ADAPTER and supplies only value equality, a
 * cached hash and a readable string. Instances come only from the constructor, because newBuilder
 * always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import okio.ByteString as f

public class ContractorOrder(
    public val orgNum: String = "",
    public val contractorOrderId: String = "",
    public val isHarvester: Boolean = false,
    public val fromCache: Boolean = false,
    unknownFields: f = okio.ByteString.EMPTY
) : r<ContractorOrder, Nothing>(ADAPTER, unknownFields) {
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContractorOrder) return false
        // An identical reference has already returned true, so from here this.a() is compared
        // first and then each field in turn.
        if (this.a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (contractorOrderId != other.contractorOrderId) return false
        if (isHarvester != other.isHarvester) return false
        if (fromCache != other.fromCache) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field; 0 means not yet computed
        if (super.hashCode == 0) {
            // A result that is itself 0 cannot be told apart from "not computed", so such a value
            // is recomputed on every call.
            var result = this.a().hashCode()
            // Each step multiplies the running value by 37 before adding the next hash, so after
            // the four steps the starting value has been scaled by 37^4 = 1874161, and Int
            // overflow wraps silently.
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + contractorOrderId.hashCode()
            result = result * 37 + isHarvester.hashCode()
            result = result * 37 + fromCache.hashCode()
            super.hashCode = result
        }
        return super.hashCode
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """orgNum=${b.a(orgNum)}"""
        result += """contractorOrderId=${b.a(contractorOrderId)}"""
        result += """isHarvester=$isHarvester"""
        result += """fromCache=$fromCache"""
        // Fields appear in declaration order, with strings passed through b.a and flags printed as
        // raw true or false, for example ending "isHarvester=false, fromCache=true}"; this.a() is
        // not printed.
        return result.joinToString(prefix = "ContractorOrder{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: w<ContractorOrder> = ContractorOrderAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ContractorOrder::class,
            ag.PROTO_3
        )
        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
