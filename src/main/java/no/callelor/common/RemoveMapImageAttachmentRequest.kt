/*
 * Immutable proto3 message carrying three strings, collection, globalId and fileName, plus the
 * unknown fields handed to the Message base together with the companion ADAPTER. Instances come
 * only from the constructor, whose defaults are empty strings and ByteString.EMPTY, because
 * newBuilder throws. equals, hashCode and toString all cover the three strings together with a().
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class RemoveMapImageAttachmentRequest(
    collection: String = "",
    globalId: String = "",
    fileName: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<RemoveMapImageAttachmentRequest, Nothing>(ADAPTER, unknownFields) {
    val collection: String = collection

    val globalId: String = globalId

    val fileName: String = fileName

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RemoveMapImageAttachmentRequest) return false
        // a() is compared before the named fields, so two requests with equal strings but
        // different a() values are unequal.
        if (a() != other.a()) return false
        if (collection != other.collection) return false
        if (globalId != other.globalId) return false
        if (fileName != other.fileName) return false
        return true
    }

    // The hash is cached in the base class field; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Each field folds in as result * 37 + its hash, with Int wrap-around on overflow; a
            // computed hash that happens to be 0 is recomputed on every call.
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalId.hashCode()
            result = result * 37 + fileName.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${b.a(collection)}"""
        result += """globalId=${b.a(globalId)}"""
        result += """fileName=${b.a(fileName)}"""
        return result.joinToString(prefix = "RemoveMapImageAttachmentRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<RemoveMapImageAttachmentRequest> = RemoveMapImageAttachmentRequestAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            RemoveMapImageAttachmentRequest::class,
            ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Nothing can be changed through a builder; to get a changed copy, call the constructor with
   * named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
