/*
 * Carries no fields of its own: an EmptyRequest only wraps the unknown bytes read by
 * EmptyRequestAdapter, and two instances are equal exactly when those bytes match. Like the other
 * messages, it can only be built by its constructor, since newBuilder throws.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class EmptyRequest(unknownFields: ByteString = ByteString.EMPTY) : Message<EmptyRequest, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is EmptyRequest) return false
        if(unknownFields() != other.unknownFields()) return false
        return true
    }

    /**
     * Computed on each call rather than cached in super.hashCode, unlike the messages that have
     * fields.
     */
    override fun hashCode(): Int = unknownFields().hashCode()

    override fun toString(): String = "EmptyRequest{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EmptyRequest> = EmptyRequestAdapter(FieldEncoding.LENGTH_DELIMITED, EmptyRequest::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
