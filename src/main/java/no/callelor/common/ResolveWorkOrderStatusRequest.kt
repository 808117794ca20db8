/*
 * Holds a proto3 request carrying an org number, a list of file names and an order id, and leaves
 * the wire encoding to the companion ADAPTER. Equality and hashing also compare the unknown fields
 * kept from decoding, so two requests that differ only in unrecognised bytes are unequal.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ResolveWorkOrderStatusRequest(
  val orgNum: String = "",
  fileList: List<String> = emptyList(),
  val orderId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResolveWorkOrderStatusRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stored as an immutable copy, so later changes to the list passed in, such as the mutable list
   * built by the adapter's decode, do not show through this message.
   */
  val fileList: List<String> = immutableCopyOf("fileList", fileList)

  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveWorkOrderStatusRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (fileList != other.fileList) return false
    if (orderId != other.orderId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks a hash that has not yet been computed and cached in the base class, so a hash
    // that really comes out as zero is computed again on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + fileList.hashCode()
      result = result * 37 + orderId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${sanitize(orgNum)}"""
    // An empty list is left out of the text, while both strings always appear, even when they are
    // empty.
    if (fileList.isNotEmpty()) result += """fileList=${sanitize(fileList)}"""
    result += """orderId=${sanitize(orderId)}"""
    return result.joinToString(prefix = "ResolveWorkOrderStatusRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ResolveWorkOrderStatusRequest> =
        ResolveWorkOrderStatusRequestAdapter(FieldEncoding.LENGTH_DELIMITED,
        ResolveWorkOrderStatusRequest::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
