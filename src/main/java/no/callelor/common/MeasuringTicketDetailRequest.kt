/*
 * Pairs an optional ContractorOrder with a ticketId string as an immutable proto3 message,
 * serialised through the companion's ADAPTER. A null contractOrder stands for an absent nested
 * message, while ticketId defaults to the empty string. Equality and the cached hash cover both
 * fields and any unknown fields kept from decoding. Instances come only from the constructor,
 * because newBuilder always throws.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class MeasuringTicketDetailRequest(
    val contractOrder: ContractorOrder? = null,
    val ticketId: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MeasuringTicketDetailRequest, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MeasuringTicketDetailRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (contractOrder != other.contractOrder) return false
        if (ticketId != other.ticketId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null order contributes 0, so the hash then works out to unknownFields.hashCode() *
            // 1369 + ticketId.hashCode().
            result = result * 37 + (contractOrder?.hashCode() ?: 0)
            result = result * 37 + ticketId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null order is left out of the text entirely, while ticketId is always shown, even when
        // it is empty.
        if (contractOrder != null) result += """contractOrder=$contractOrder"""
        result += """ticketId=${sanitize(ticketId)}"""
        return result.joinToString(prefix = "MeasuringTicketDetailRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L
        
        @JvmField
        val ADAPTER : ProtoAdapter<MeasuringTicketDetailRequest> = MeasuringTicketDetailRequestAdapter(FieldEncoding.LENGTH_DELIMITED, MeasuringTicketDetailRequest::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
