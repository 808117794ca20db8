/*
 * Carries a downloaded attachment as an immutable Wire proto3 message: raw bytes in data_, plus
 * fileName, contentType and Failure strings, all empty by default. equals and the cached hashCode
 * cover these four fields and any unknown fields in one fixed order. toString prints all four even
 * when they are empty, and encoding and decoding go through the companion ADAPTER.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DownloadContractorOrderAttachmentFileResponse(
    val data_: ByteString = ByteString.EMPTY,
    val fileName: String = "",
    val contentType: String = "",
    val Failure: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DownloadContractorOrderAttachmentFileResponse, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DownloadContractorOrderAttachmentFileResponse) return false
        return when {
            unknownFields != other.unknownFields -> false
            // ByteString compares by content, so two responses holding equal bytes in separate
            // ByteString objects are equal.
            this.data_ != other.data_ -> false
            this.fileName != other.fileName -> false
            this.contentType != other.contentType -> false
            this.Failure != other.Failure -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The computed hash is cached in the message; 0 means not computed yet
        var result = super.hashCode
        // A computed hash of exactly 0 is never remembered and is recomputed on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.data_.hashCode()
            result = result * 37 + this.fileName.hashCode()
            result = result * 37 + this.contentType.hashCode()
            result = result * 37 + this.Failure.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // data_ skips sanitize and uses ByteString's own toString, which summarizes the bytes
        // rather than escaping text.
        result.add("data_=$data_")
        result.add("fileName=" + sanitize(this.fileName))
        result.add("contentType=" + sanitize(this.contentType))
        result.add("Failure=" + sanitize(this.Failure))
        return result.joinToString(
            prefix = "DownloadContractorOrderAttachmentFileResponse{",
            postfix = "}",
            separator = ", "
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DownloadContractorOrderAttachmentFileResponse> =
            DownloadContractorOrderAttachmentFileResponseAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                DownloadContractorOrderAttachmentFileResponse::class,
                Syntax.PROTO_3
            )

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Builders are not offered; any call throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
