/*
 * Carries three strings, collection, globalId and fileName, as an immutable proto3 message, and
 * hands all encoding and decoding to the shared ADAPTER in the companion object. Equality and
 * hashing cover the three strings plus any unknown fields kept from decoding. The hash is stored
 * in the base Message after it is first computed. Instances can only be made through the
 * constructor, because newBuilder always throws.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class MapImageAttachmentRequest(
    val collection: String = "",
    val globalId: String = "",
    val fileName: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MapImageAttachmentRequest, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MapImageAttachmentRequest) return false
        // Unknown fields count toward equality, so two requests with the same strings but
        // different preserved extra bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (collection != other.collection) return false
        if (globalId != other.globalId) return false
        if (fileName != other.fileName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks a hash that has not been computed yet, so a combination whose real hash is
        // zero is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalId.hashCode()
            result = result * 37 + fileName.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${sanitize(collection)}"""
        result += """globalId=${sanitize(globalId)}"""
        result += """fileName=${sanitize(fileName)}"""
        return result.joinToString(prefix = "MapImageAttachmentRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L
        
        @JvmField
        val ADAPTER : ProtoAdapter<MapImageAttachmentRequest> = MapImageAttachmentRequestAdapter(FieldEncoding.LENGTH_DELIMITED, MapImageAttachmentRequest::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
