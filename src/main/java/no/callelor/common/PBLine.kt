/*
 * Holds one line record as four read-only properties (id, priceListNum, buyer,
 * connectedTradeOrderId) plus the unknownFields bytes passed to the Wire Message base. Encoding
 * and decoding go through the shared ADAPTER, a PBLineAdapter set up for proto3 length-delimited
 * use. equals, hashCode and toString all read the same four properties together with a(), so
 * objects that compare equal also hash alike. newBuilder throws, so instances come only from the
 * constructor or from decode.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBLine (

    val id: String = "",
    val priceListNum: Long = 0,
    val buyer: String = "",
    val connectedTradeOrderId: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY

) : com.squareup.wire.Message<PBLine, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PBLine> = PBLineAdapter(
                    com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            PBLine::class,
            com.squareup.wire.Syntax.PROTO_3
                )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBLine) return false
        // a() is compared before the declared fields, so two lines with identical properties but
        // different a() results are unequal.
        if (a() != other.a()) return false
        if (id != other.id) return false
        if (priceListNum != other.priceListNum) return false
        if (buyer != other.buyer) return false
        if (connectedTradeOrderId != other.connectedTradeOrderId) return false
        return true
    }

    // The computed hash is cached in the inherited field a
    override fun hashCode(): Int {
        // A stored 0 means "not yet computed", so a mix that itself comes out as 0 is recomputed
        // on every call. For the Long term, priceListNum 5 contributes 5 and -1 contributes 0,
        // because Long.hashCode folds the high and low 32 bits with xor.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + priceListNum.hashCode()
            result = result * 37 + buyer.hashCode()
            result = result * 37 + connectedTradeOrderId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=${b.a(id)}"""
        result += """priceListNum=$priceListNum"""
        result += """buyer=${b.a(buyer)}"""
        result += """connectedTradeOrderId=${b.a(connectedTradeOrderId)}"""
        return result.joinToString(prefix = "PBLine{", separator = ", ", postfix = "}")
    }


  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
