/*
 * Holds a file name and two 64-bit counts, downloaded and total, as one immutable message. It
 * gives these values equality, a cached hash and a text form. Encoding goes through the shared
 * ADAPTER, and unrecognised bytes are kept in unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBFileDownloadCallback(
  val filename: String = "",
  val downloaded: Long = 0L,
  val total: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBFileDownloadCallback, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBFileDownloadCallback) return false
    // Unrecognised bytes count toward equality, so messages that differ only in unknownFields are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (filename != other.filename) return false
    if (downloaded != other.downloaded) return false
    if (total != other.total) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + filename.hashCode()
      // Long.hashCode folds the high and low 32 bits together, so counts beyond the Int range
      // still change the hash.
      result = result * 37 + downloaded.hashCode()
      result = result * 37 + total.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """filename=${sanitize(filename)}"""
    result += """downloaded=$downloaded"""
    result += """total=$total"""
    return result.joinToString(prefix = "PBFileDownloadCallback{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBFileDownloadCallback> = PBFileDownloadCallbackAdapter(FieldEncoding.LENGTH_DELIMITED,
        PBFileDownloadCallback::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Messages have no builder, so changing a value means constructing a new instance with all three
   * fields.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
