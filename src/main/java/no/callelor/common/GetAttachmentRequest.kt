/*
 * Immutable protobuf message of three strings, collection, globalId and fileName, each defaulting
 * to "". Byte conversion goes through ADAPTER, built from GetAttachmentRequestAdapter. The class
 * adds value equality, a hash cached in the base class and a string form. newBuilder always
 * throws, so new values come only from the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import okio.ByteString as f

public class GetAttachmentRequest(
    public val collection: String = "",
    public val globalId: String = "",
    public val fileName: String = "",
    unknownFields: f = okio.ByteString.EMPTY
) : r<GetAttachmentRequest, Nothing>(ADAPTER, unknownFields) {
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAttachmentRequest) return false
        // The strings are compared only after this.a(), so two requests with equal strings still
        // differ if their this.a() values differ.
        if (this.a() != other.a()) return false
        if (collection != other.collection) return false
        if (globalId != other.globalId) return false
        if (fileName != other.fileName) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field; 0 means not yet computed
        if (super.hashCode == 0) {
            var result = this.a().hashCode()
            // With all three strings empty, each adds "".hashCode(), which is 0, so the result is
            // this.a().hashCode() times 37^3 = 50653, wrapping on overflow.
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalId.hashCode()
            result = result * 37 + fileName.hashCode()
            super.hashCode = result
        }
        return super.hashCode
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${b.a(collection)}"""
        result += """globalId=${b.a(globalId)}"""
        result += """fileName=${b.a(fileName)}"""
        return result.joinToString(prefix = "GetAttachmentRequest{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: w<GetAttachmentRequest> = GetAttachmentRequestAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            GetAttachmentRequest::class,
            ag.PROTO_3
        )
        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
