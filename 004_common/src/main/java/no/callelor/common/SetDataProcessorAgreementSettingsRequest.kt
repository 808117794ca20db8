/*
 * A protobuf message carrying an orgNum string and an enabled flag, with equality, hashing and
 * toString built over both fields and the value from a(). All encoding and decoding is done by the
 * companion ADAPTER, which is also passed to the superclass. There is no builder, so every new
 * value comes from the constructor.
 */
package no.callelor.common

class SetDataProcessorAgreementSettingsRequest (
        val orgNum: String = "",
        val enabled: Boolean = false,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<SetDataProcessorAgreementSettingsRequest, Nothing>(ADAPTER, unknownFields)
{
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetDataProcessorAgreementSettingsRequest) return false
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (enabled != other.enabled) return false
        return true
    }

    /**
     * Worked example: let H be the hash of a(); orgNum "" hashes to 0 and enabled true to 1231,
     * giving (H*37 + 0)*37 + 1231. The result is kept in super.hashCode, where 0 means it has not
     * been computed yet.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + enabled.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"
        result += "enabled=$enabled"
        return result.joinToString(prefix = "SetDataProcessorAgreementSettingsRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<SetDataProcessorAgreementSettingsRequest> = SetDataProcessorAgreementSettingsRequestAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                SetDataProcessorAgreementSettingsRequest::class,
                com.squareup.wire.Syntax.PROTO_3
        )
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
