/*
 * A protobuf message pairing an optional nested ContractorOrder with a Boolean value_. It is
 * serialised through the ADAPTER that its companion builds from
 * SetEverythingDeliveredToRoadRequestAdapter. equals, hashCode and toString cover both fields and
 * the value from a(). newBuilder always throws, so a changed message means calling the constructor
 * again.
 */
package no.callelor.common

class SetEverythingDeliveredToRoadRequest (
        val contractOrder: ContractorOrder? = null,
        val value_: Boolean = false,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<SetEverythingDeliveredToRoadRequest, Nothing>(ADAPTER, unknownFields)
{
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetEverythingDeliveredToRoadRequest) return false
        if (a() != other.a()) return false
        if (contractOrder != other.contractOrder) return false
        if (value_ != other.value_) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // A null contractOrder adds 0 here, so the hash alone cannot tell a null order from
            // one that hashes to 0; equals still separates them.
            result = result * 37 + (contractOrder?.hashCode() ?: 0)
            result = result * 37 + value_.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null contractOrder is left out of the text entirely, while value_ is always listed.
        // For example, the default message prints
        // SetEverythingDeliveredToRoadRequest{value_=false}.
        if (contractOrder != null) result += "contractOrder=$contractOrder"
        result += "value_=$value_"
        return result.joinToString(prefix = "SetEverythingDeliveredToRoadRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<SetEverythingDeliveredToRoadRequest> = SetEverythingDeliveredToRoadRequestAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                SetEverythingDeliveredToRoadRequest::class,
                com.squareup.wire.Syntax.PROTO_3
        )
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
