/*
 * Wraps a single zip payload in an immutable Wire message, with GetGeoJpgZipArchiveResponseAdapter
 * supplied through ADAPTER. equals and hashCode read a() and geoJpgZip, while toString shows
 * geoJpgZip alone.
 */
package no.callelor.common

class GetGeoJpgZipArchiveResponse(
  val geoJpgZip: okio.ByteString = okio.ByteString.EMPTY,
  unknownFields: okio.ByteString =
      okio.ByteString.EMPTY
) : com.squareup.wire.Message<GetGeoJpgZipArchiveResponse, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGeoJpgZipArchiveResponse) return false
    // a() is checked before the payload, and a difference in either makes the responses unequal.
    if (a() != other.a()) return false
    if (geoJpgZip != other.geoJpgZip) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means not computed. For example, unknown-fields hash h
   * and bytes hash g give h * 37 + g.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + geoJpgZip.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // geoJpgZip goes straight into the text through ByteString.toString, with no extra formatting
    // step here.
    result += """geoJpgZip=$geoJpgZip"""
    return result.joinToString(prefix = "GetGeoJpgZipArchiveResponse{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<GetGeoJpgZipArchiveResponse> =
        GetGeoJpgZipArchiveResponseAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      GetGeoJpgZipArchiveResponse::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * No builder exists, so newBuilder throws on each call.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
