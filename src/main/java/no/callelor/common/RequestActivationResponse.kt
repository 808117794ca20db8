/*
 * Immutable proto3 reply with three flags, invalidPhoneNumber, smsServiceFailed and success, and a
 * failure string, plus unknown fields passed to the Message base. All four default to false or
 * empty. Nothing in the class ties the flags to each other, so any combination, including all
 * false, can be constructed or decoded. equals, hashCode and toString each cover a() and the four
 * fields, and the companion ADAPTER serializes it.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class RequestActivationResponse(
    invalidPhoneNumber: Boolean = false,
    smsServiceFailed: Boolean = false,
    success: Boolean = false,
    failure: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<RequestActivationResponse, Nothing>(ADAPTER, unknownFields) {
    val invalidPhoneNumber: Boolean = invalidPhoneNumber

    val smsServiceFailed: Boolean = smsServiceFailed

    val success: Boolean = success

    val failure: String = failure

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestActivationResponse) return false
        if (a() != other.a()) return false
        if (invalidPhoneNumber != other.invalidPhoneNumber) return false
        if (smsServiceFailed != other.smsServiceFailed) return false
        if (success != other.success) return false
        if (failure != other.failure) return false
        return true
    }

    // The hash is cached in the base class field; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Boolean.hashCode gives 1231 for true and 1237 for false. With a().hashCode() = h and
            // invalidPhoneNumber false, the result after this line is h * 37 + 1237.
            result = result * 37 + invalidPhoneNumber.hashCode()
            result = result * 37 + smsServiceFailed.hashCode()
            result = result * 37 + success.hashCode()
            result = result * 37 + failure.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Booleans are printed as they are, while failure goes through b.a, giving for example
        // RequestActivationResponse{invalidPhoneNumber=false, smsServiceFailed=false,
        // success=true, failure=...}.
        result += """invalidPhoneNumber=$invalidPhoneNumber"""
        result += """smsServiceFailed=$smsServiceFailed"""
        result += """success=$success"""
        result += """failure=${b.a(failure)}"""
        return result.joinToString(prefix = "RequestActivationResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<RequestActivationResponse> = RequestActivationResponseAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            RequestActivationResponse::class,
            ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
