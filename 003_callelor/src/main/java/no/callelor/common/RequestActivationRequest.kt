package no.callelor.common

import com.b.a.a.b
import com.b.a.ag
import com.b.a.r
import com.b.a.w

/**
 * phoneNumber is stored as given, and nothing here checks its format. An omitted field also
 * decodes to "".
 */
class RequestActivationRequest(
    phoneNumber: String = "",
    unknownFields: l.f = l.f.b
) : r(ADAPTER, unknownFields) {
    val phoneNumber: String = phoneNumber

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestActivationRequest) return false
        if (a() != other.a()) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    // The hash is cached in the base class field; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + phoneNumber.hashCode()
            // The cache lives in the base class, so it relies on phoneNumber never changing after
            // construction.
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """phoneNumber=${b.a(phoneNumber)}"""
        return result.joinToString(prefix = "RequestActivationRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<RequestActivationRequest> = RequestActivationRequestAdapter(
            com.b.a.f.LENGTH_DELIMITED,
            RequestActivationRequest::class,
            ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
