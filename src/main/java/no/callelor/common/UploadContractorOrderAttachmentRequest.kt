/*
 * Immutable proto3 message carrying five string fields (orgNum, fileName, filePath, orderId and
 * mimeType) plus unknown fields. Its companion ADAPTER does the wire encoding, and the overrides
 * here give field-by-field equality, a cached hash and a sanitised string form.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class UploadContractorOrderAttachmentRequest(
  val orgNum: String = "",
  val fileName: String = "",
  val filePath: String = "",
  val orderId: String = "",
  val mimeType: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UploadContractorOrderAttachmentRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every field and the unknown bytes must match. A field left as "" only equals another "".
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UploadContractorOrderAttachmentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (fileName != other.fileName) return false
    if (filePath != other.filePath) return false
    if (orderId != other.orderId) return false
    if (mimeType != other.mimeType) return false
    return true
  }

  /**
   * The hash is computed once and stored in the base class. Because 0 means unset, a true hash of
   * 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + fileName.hashCode()
      result = result * 37 + filePath.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + mimeType.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All five fields are printed, including empty ones. Each value passes through sanitize before
   * joining.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${sanitize(orgNum)}"""
    result += """fileName=${sanitize(fileName)}"""
    result += """filePath=${sanitize(filePath)}"""
    result += """orderId=${sanitize(orderId)}"""
    result += """mimeType=${sanitize(mimeType)}"""
    return result.joinToString(prefix = "UploadContractorOrderAttachmentRequest{", separator =
        ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * The proto3 adapter is created once with the class and shared by every instance.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<UploadContractorOrderAttachmentRequest> =
        UploadContractorOrderAttachmentRequestAdapter(FieldEncoding.LENGTH_DELIMITED,
        UploadContractorOrderAttachmentRequest::class, Syntax.PROTO_3)
  }

  /**
   * Messages are created only through the constructor, and this always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
