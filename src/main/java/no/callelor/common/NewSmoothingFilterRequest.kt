/*
 * Immutable proto3 message carrying three strings, orgNum, orderId and role, with value equality,
 * a lazily cached hash and a string form listing all three. The base class gets the companion
 * ADAPTER at construction and uses it for serialization, so the fields here and in
 * NewSmoothingFilterRequestAdapter must stay in step.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class NewSmoothingFilterRequest(
        val orgNum: String = "",
        val orderId: String = "",
        val role: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<NewSmoothingFilterRequest, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NewSmoothingFilterRequest) return false
        // Every field compared here must also feed hashCode, or equal messages could hash
        // differently.
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderId != other.orderId) return false
        if (role != other.role) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class; 0 means not computed yet
        var result = super.hashCode
        // E.g. with a() hashing to 1 and all strings empty, result = ((1*37)*37)*37 = 50653; a
        // genuine result of 0 is never cached and is recomputed each time.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + role.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val arrayList = mutableListOf<kotlin.String>()
        arrayList += "orgNum=${b.a(orgNum)}"
        arrayList += "orderId=${b.a(orderId)}"
        arrayList += "role=${b.a(role)}"
        // Yields NewSmoothingFilterRequest{orgNum=..., orderId=..., role=...}, each value first
        // passed through b.a.
        return arrayList.joinToString(", ", "NewSmoothingFilterRequest{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: w<NewSmoothingFilterRequest> = NewSmoothingFilterRequestAdapter(f.LENGTH_DELIMITED, NewSmoothingFilterRequest::class, ag.PROTO_3)
    }

  /**
   * Always throws, so a copy with changed fields must be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
