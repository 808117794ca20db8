package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Has no declared fields and keeps only the unknown bytes decoded by EmptyResponseAdapter, which
 * alone decide equality and the hash. Callers create it through the constructor, because
 * newBuilder always throws.
 */
class EmptyResponse(unknownFields: ByteString = ByteString.EMPTY) : Message<EmptyResponse, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is EmptyResponse) return false
        if(unknownFields() != other.unknownFields()) return false
        return true
    }

    /**
     * Not cached: the hash is taken from the unknown bytes each time it is asked for.
     */
    override fun hashCode(): Int = unknownFields().hashCode()

    override fun toString(): String = "EmptyResponse{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EmptyResponse> = EmptyResponseAdapter(FieldEncoding.LENGTH_DELIMITED, EmptyResponse::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
