/*
 * Immutable proto3 request carrying orgNum, controlFileBytes, ssid, cpuid and path, whose defaults
 * are empty strings and empty bytes. Encoding goes through the companion ADAPTER, and equality and
 * the cached hash cover every field plus unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UploadControlFileRequest(
  val orgNum: String = "",
  val controlFileBytes: ByteString = ByteString.EMPTY,
  val ssid: String = "",
  val cpuid: String = "",
  val path: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UploadControlFileRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  @Deprecated(
    message = "Builders are not available for this message",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UploadControlFileRequest) return false
    // Unknown bytes count toward equality, so two requests with the same fields but different
    // unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (controlFileBytes != other.controlFileBytes) return false
    if (ssid != other.ssid) return false
    if (cpuid != other.cpuid) return false
    if (path != other.path) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is stored in the base class once computed, and 0 also means "not computed", so a
    // result of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + controlFileBytes.hashCode()
      result = result * 37 + ssid.hashCode()
      result = result * 37 + cpuid.hashCode()
      result = result * 37 + path.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even when empty. The strings go through sanitize, while the bytes use
    // ByteString's own toString.
    result += """orgNum=${sanitize(orgNum)}"""
    result += """controlFileBytes=$controlFileBytes"""
    result += """ssid=${sanitize(ssid)}"""
    result += """cpuid=${sanitize(cpuid)}"""
    result += """path=${sanitize(path)}"""
    return result.joinToString(prefix = "UploadControlFileRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UploadControlFileRequest> = UploadControlFileRequestAdapter(
        FieldEncoding.LENGTH_DELIMITED, UploadControlFileRequest::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
