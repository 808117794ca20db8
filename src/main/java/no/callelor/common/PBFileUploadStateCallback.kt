/*
 * Carries a file name, orgNum, orderId, an uploadState of type FileUploadState, a double, a
 * message text and an isHarvester flag as one immutable message. It supplies value equality over
 * all seven fields plus unknownFields, a hash cached after first use, and a text form. Encoding
 * goes through the shared ADAPTER, built as a PBFileUploadStateCallbackAdapter with proto3 syntax.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBFileUploadStateCallback(
  val filename: String = "",
  val orgNum: String = "",
  val orderId: String = "",
  val uploadState: FileUploadState = FileUploadState.S0_CREATED____UPLOAD_FILE,
  val fileModifiedOnMachinePc: Double = 0.0,
  val message: String = "",
  val isHarvester: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBFileUploadStateCallback, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBFileUploadStateCallback) return false
    // Comparison starts with the unknown bytes and then goes field by field, stopping at the first
    // difference; unrecognised data alone makes two messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (filename != other.filename) return false
    if (orgNum != other.orgNum) return false
    if (orderId != other.orderId) return false
    if (uploadState != other.uploadState) return false
    if (fileModifiedOnMachinePc != other.fileModifiedOnMachinePc) return false
    if (message != other.message) return false
    if (isHarvester != other.isHarvester) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Each step multiplies by 37 before adding the next field's hash, so field order shapes the
      // result. The total is cached in the inherited hashCode field, where zero means not yet
      // computed.
      result = unknownFields.hashCode()
      result = result * 37 + filename.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + uploadState.hashCode()
      result = result * 37 + fileModifiedOnMachinePc.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + isHarvester.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """filename=${sanitize(filename)}"""
    result += """orgNum=${sanitize(orgNum)}"""
    result += """orderId=${sanitize(orderId)}"""
    result += """uploadState=$uploadState"""
    result += """fileModifiedOnMachinePc=$fileModifiedOnMachinePc"""
    result += """message=${sanitize(message)}"""
    result += """isHarvester=$isHarvester"""
    return result.joinToString(prefix = "PBFileUploadStateCallback{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBFileUploadStateCallback> = PBFileUploadStateCallbackAdapter(FieldEncoding.LENGTH_DELIMITED,
        PBFileUploadStateCallback::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * No builder exists, so callers create a new instance through the constructor, using named
   * arguments to change a field.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
