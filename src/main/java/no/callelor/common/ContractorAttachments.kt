/*
 * Immutable value type for the PBContractorAttachments message with orgNum, orderId and
 * attachments. equals, hashCode and toString all cover these three fields plus the a() result, and
 * encoding goes through the ADAPTER built in the companion.
 */
package no.callelor.common

/**
 * Holds orgNum, orderId and the attachments list. unknownFields defaults to okio.ByteString.EMPTY, so
 * ContractorAttachments() is an all-default instance.
 */
class ContractorAttachments(orgNum: String = "", orderId: String = "", attachments: List<ContractorAttachment> = emptyList(), unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<ContractorAttachments, Nothing>(ADAPTER, unknownFields) {
    val attachments: List<no.callelor.common.ContractorAttachment> = com.squareup.wire.internal.immutableCopyOf("attachments", attachments)

    val orgNum: String = orgNum

    val orderId: String = orderId

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContractorAttachments) return false
        // Two instances are equal only when their a() results and all three fields match; the
        // attachments lists compare element by element, in order.
        return this.a() == other.a() &&
                this.orgNum == other.orgNum &&
                this.orderId == other.orderId &&
                this.attachments == other.attachments
    }

    override fun hashCode(): Int {
        // super.hashCode caches the hash, with 0 meaning not yet computed. A hash that really is 0 is
        // recomputed on every call.
        var result: Int = super.hashCode
        if (result == 0) {
            result = this.a().hashCode()
            result = result * 37 + this.orgNum.hashCode()
            result = result * 37 + this.orderId.hashCode()
            // With every field at its default, "" hashes to 0 and an empty list to 1, so the
            // result is x*50653+1, where x is a().hashCode() and 50653 is 37 cubed; larger values
            // wrap around Int.
            result = result * 37 + this.attachments.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """orgNum=${com.squareup.wire.internal.sanitize(this.orgNum)}"""
        result += """orderId=${com.squareup.wire.internal.sanitize(this.orderId)}"""
        // Both strings always appear, even when empty, but the attachments entry is left out for
        // an empty list; each element prints through its own toString.
        if (this.attachments.isNotEmpty()) result += """attachments=${this.attachments}"""
        return result.joinToString(prefix = "PBContractorAttachments{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Created with LENGTH_DELIMITED encoding and PROTO_3 syntax, and handed to the Message
         * superclass by every instance's constructor.
         */
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ContractorAttachments> = ContractorAttachmentsAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ContractorAttachments::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Any call throws, so instances are only made through the constructor and its default arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
