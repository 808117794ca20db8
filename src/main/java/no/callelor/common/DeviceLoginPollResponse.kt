/*
 * A protobuf response holding an Outcome, which defaults to OUTCOME_UNSPECIFIED, and optional
 * PollResultPayload tokens. It provides value equality, a cached hash and a toString that skips
 * tokens when they are null. All encoding goes through the companion ADAPTER, which is passed to
 * the superclass at construction. newBuilder always throws, so responses are created only through
 * the constructor.
 */
package no.callelor.common

class DeviceLoginPollResponse (
        val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
        val tokens: PollResultPayload? = null,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<DeviceLoginPollResponse, Nothing>(ADAPTER, unknownFields)
{
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceLoginPollResponse) return false
        if (a() != other.a()) return false
        if (outcome != other.outcome) return false
        if (tokens != other.tokens) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + outcome.hashCode()
            // Null tokens contribute 0 here. As in equals, the value from a() is folded in first,
            // and the finished hash is cached in super.hashCode, where 0 means not yet computed.
            result = result * 37 + (tokens?.hashCode() ?: 0)
            super.hashCode = result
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
        val ADAPTER : com.squareup.wire.ProtoAdapter<DeviceLoginPollResponse> = DeviceLoginPollResponseAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                DeviceLoginPollResponse::class,
                com.squareup.wire.Syntax.PROTO_3
        )
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
