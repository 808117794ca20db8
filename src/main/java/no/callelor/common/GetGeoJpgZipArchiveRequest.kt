/*
 * Holds a byte payload and a file name as an immutable Wire message whose encoding and decoding go
 * through GetGeoJpgZipArchiveRequestAdapter via ADAPTER. equals and hashCode both cover a() plus
 * the two fields, so equal objects hash alike, while toString shows only the two fields.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class GetGeoJpgZipArchiveRequest(
  val pbGeoJpgBytes: okio.ByteString = okio.ByteString.EMPTY,
  val filename: String = "",
  unknownFields: okio.ByteString =
      okio.ByteString.EMPTY
) : com.squareup.wire.Message<GetGeoJpgZipArchiveRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGeoJpgZipArchiveRequest) return false
    // a() is compared first, so two requests with the same bytes and name but different a() values
    // are not equal.
    if (a() != other.a()) return false
    if (pbGeoJpgBytes != other.pbGeoJpgBytes) return false
    if (filename != other.filename) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // 0 marks the cached hash as not yet computed, so a hash that really is 0 is recomputed on
    // every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + pbGeoJpgBytes.hashCode()
      result = result * 37 + filename.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """pbGeoJpgBytes=$pbGeoJpgBytes"""
    // The file name passes through b.a before it goes into the text, while the bytes are printed
    // through ByteString's own toString.
    result += """filename=${b.a(filename)}"""
    return result.joinToString(prefix = "GetGeoJpgZipArchiveRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<GetGeoJpgZipArchiveRequest> =
        GetGeoJpgZipArchiveRequestAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      GetGeoJpgZipArchiveRequest::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * There is no builder type, so calling newBuilder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
