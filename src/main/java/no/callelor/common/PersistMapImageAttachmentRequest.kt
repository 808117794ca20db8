/*
 * PersistMapImageAttachmentRequest is an immutable message made of three strings (collection,
 * globalId, fileName) and one byte payload, pbGeoJpgBytes. The strings default to "" and the
 * payload to okio.ByteString.EMPTY. The unknownFields byte string goes to the superclass along
 * with ADAPTER, a PersistMapImageAttachmentRequestAdapter set up for length-delimited encoding and
 * proto3 syntax. equals, the cached hashCode and toString all cover the a() value and the four
 * fields.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

@Suppress("unused", "DEPRECATION")
class PersistMapImageAttachmentRequest(
  val collection: String = "",
  val globalId: String = "",
  val pbGeoJpgBytes: okio.ByteString = okio.ByteString.EMPTY,
  val fileName: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<PersistMapImageAttachmentRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PersistMapImageAttachmentRequest) return false
    // The a() values are compared first, so equal fields alone do not make two requests equal.
    if (a() != other.a()) return false
    if (collection != other.collection) return false
    if (globalId != other.globalId) return false
    if (pbGeoJpgBytes != other.pbGeoJpgBytes) return false
    if (fileName != other.fileName) return false
    return true
  }

  // The hash is computed once and cached in super.hashCode
  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not yet computed", so a hash that really comes out as 0 is never cached; each
    // field is folded in as result*37 plus its hashCode, wrapping on Int overflow.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + pbGeoJpgBytes.hashCode()
      result = result * 37 + fileName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collection=${b.a(collection)}"""
    result += """globalId=${b.a(globalId)}"""
    // The payload is interpolated through its own toString, while the three strings pass through
    // b.a.
    result += """pbGeoJpgBytes=$pbGeoJpgBytes"""
    result += """fileName=${b.a(fileName)}"""
    return result.joinToString(prefix = "PersistMapImageAttachmentRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<PersistMapImageAttachmentRequest> = PersistMapImageAttachmentRequestAdapter(f.LENGTH_DELIMITED, PersistMapImageAttachmentRequest::class, ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * There is no builder, so a changed request has to be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
