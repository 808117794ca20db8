/*
 * Immutable proto3 message with a single phoneNumber string and the unknown fields handed to the
 * Message base together with the companion ADAPTER. The constructor is the only way to build one,
 * since newBuilder throws; phoneNumber defaults to an empty string. Equality, hashing and the text
 * form cover both a() and phoneNumber.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class RequestActivationRequest(
    phoneNumber: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<RequestActivationRequest, Nothing>(ADAPTER, unknownFields) {
    val phoneNumber: String = phoneNumber

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestActivationRequest) return false
        // Because a() is compared first, identical phone numbers still compare unequal when a()
        // differs.
        if (a() != other.a()) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    // The hash is cached in the base class field; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + phoneNumber.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The phone number is shown only after passing through b.a, giving
        // RequestActivationRequest{phoneNumber=...}.
        result += """phoneNumber=${b.a(phoneNumber)}"""
        return result.joinToString(prefix = "RequestActivationRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<RequestActivationRequest> = RequestActivationRequestAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            RequestActivationRequest::class,
            ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
