/*
 * Holds an immutable proto3 Wire message made of an optional ContractorOrder and an order-number
 * string, with value equality and a cached hash. All encoding and decoding goes through the shared
 * ADAPTER, which the Message base receives at construction.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class KeyFiguresRequest(
        val order: ContractorOrder? = null,
        val orderNum: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<KeyFiguresRequest, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is KeyFiguresRequest) return false
        // The a() values are compared before the fields, so requests with equal order and orderNum
        // can still be unequal.
        if (a() != other.a()) return false
        if (order != other.order) return false
        if (orderNum != other.orderNum) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash
        var result = super.hashCode
        // Zero means "not cached yet", so a hash that really is 0 is recomputed on every call. For
        // example, a() hashing to 0 with a null order and an empty orderNum gives 0*37+0 and then
        // 0*37+0.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + (order?.hashCode() ?: 0)
            result = result * 37 + orderNum.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        // A null order is left out of the text, but orderNum is always listed, even when empty.
        if (order != null) builder.add("order=$order")
        builder.add("orderNum=${b.a(orderNum)}")
        return builder.joinToString(prefix = "KeyFiguresRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<KeyFiguresRequest> = KeyFiguresRequestAdapter(f.LENGTH_DELIMITED, KeyFiguresRequest::class, ag.PROTO_3)
    }

  /**
   * Instances are made only through the constructor and its defaults.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
