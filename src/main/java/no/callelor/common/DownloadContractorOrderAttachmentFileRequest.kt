/*
 * Immutable protobuf message that holds an orgNum and a fileId, both empty by default. Its wire
 * conversion is handed to the DownloadContractorOrderAttachmentFileRequestAdapter kept in the
 * companion. Equality and hashing also include the unknown bytes, and the hash is computed once
 * and cached in the Message base.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class DownloadContractorOrderAttachmentFileRequest(
  val orgNum: String = "",
  val fileId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DownloadContractorOrderAttachmentFileRequest, Nothing>(ADAPTER, unknownFields) {
  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * A single adapter instance is created when the companion initialises, using length-delimited
     * encoding and proto3 rules, and every instance is passed this shared adapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<DownloadContractorOrderAttachmentFileRequest> = DownloadContractorOrderAttachmentFileRequestAdapter(FieldEncoding.LENGTH_DELIMITED, DownloadContractorOrderAttachmentFileRequest::class, Syntax.PROTO_3)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DownloadContractorOrderAttachmentFileRequest) return false
    // Messages with the same orgNum and fileId are still unequal if their unknown bytes differ.
    if (unknownFields != other.unknownFields) return false
    return true
        && orgNum == other.orgNum
        && fileId == other.fileId
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A cached 0 triggers the calculation ((unknownFields.hashCode * 37) + orgNum.hashCode) * 37 +
    // fileId.hashCode. If the result is itself 0, it is recalculated on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + fileId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both values go through sanitize before they are added to the output.
    result += """orgNum=${sanitize(orgNum)}"""
    result += """fileId=${sanitize(fileId)}"""
    return result.joinToString(prefix = "DownloadContractorOrderAttachmentFileRequest{", separator = ", ", postfix = "}")
  }

  /**
   * This type has no builder, so this method always throws; create copies with the constructor
   * instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
