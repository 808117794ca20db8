package no.callelor.common

/**
 * tokens is nullable and defaults to null, while outcome always holds a value and is
 * OUTCOME_UNSPECIFIED when none is given.
 */
class DeviceLoginPollResponse (
        val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
        val tokens: PollResultPayload? = null,
        unknownFields: l.f = l.f.b
) : com.c.a.r<DeviceLoginPollResponse>(ADAPTER, unknownFields)
{
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceLoginPollResponse) return false
        if (a() != other.a()) return false
        if (outcome != other.outcome) return false
        if (tokens != other.tokens) return false
        return true
    }

    /**
     * The hash is computed once and stored in a. A result that comes out 0 looks uncomputed, so it
     * is recalculated on every call.
     */
    override fun hashCode(): Int {
        var result = a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + outcome.hashCode()
            result = result * 37 + (tokens?.hashCode() ?: 0)
            a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "outcome=$outcome"
        if (tokens != null) result += "tokens=$tokens"
        return result.joinToString(prefix = "VsysIDDeviceLoginPollResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER : com.c.a.w<DeviceLoginPollResponse> = DeviceLoginPollResponseAdapter(
                com.c.a.f.LENGTH_DELIMITED,
                DeviceLoginPollResponse::class,
                com.c.a.ag.PROTO_3
        )
    }
}
