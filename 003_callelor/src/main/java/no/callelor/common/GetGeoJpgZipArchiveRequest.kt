package no.callelor.common

import com.b.a.a.b

class GetGeoJpgZipArchiveRequest(
  val pbGeoJpgBytes: l.f = l.f.b,
  val filename: String = "",
  unknownFields: l.f =
      l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  /**
   * Unknown fields are compared too, so two requests with equal bytes and filename but different
   * unknown fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGeoJpgZipArchiveRequest) return false
    if (a() != other.a()) return false
    if (pbGeoJpgBytes != other.pbGeoJpgBytes) return false
    if (filename != other.filename) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.a
    // Zero means not yet cached, so a hash that really comes out as 0 is recomputed on every call.
    // Overflow in the * 37 steps wraps around.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + pbGeoJpgBytes.hashCode()
      result = result * 37 + filename.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """pbGeoJpgBytes=$pbGeoJpgBytes"""
    result += """filename=${b.a(filename)}"""
    return result.joinToString(prefix = "GetGeoJpgZipArchiveRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.b.a.w<GetGeoJpgZipArchiveRequest> =
        GetGeoJpgZipArchiveRequestAdapter(
      com.b.a.f.LENGTH_DELIMITED, 
      GetGeoJpgZipArchiveRequest::class,
      com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
