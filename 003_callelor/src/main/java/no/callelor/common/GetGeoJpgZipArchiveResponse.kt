package no.callelor.common

/**
 * An empty geoJpgZip cannot be told apart from an absent one after a round trip, because the
 * default is never encoded.
 */
class GetGeoJpgZipArchiveResponse(
  val geoJpgZip: l.f = l.f.b,
  unknownFields: l.f =
      l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGeoJpgZipArchiveResponse) return false
    if (a() != other.a()) return false
    if (geoJpgZip != other.geoJpgZip) return false
    return true
  }

  /**
   * The hash is cached in super.a, where 0 means not computed. For example, unknown-fields hash h
   * and bytes hash g give h * 37 + g.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + geoJpgZip.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """geoJpgZip=$geoJpgZip"""
    return result.joinToString(prefix = "GetGeoJpgZipArchiveResponse{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.b.a.w<GetGeoJpgZipArchiveResponse> =
        GetGeoJpgZipArchiveResponseAdapter(
      com.b.a.f.LENGTH_DELIMITED, 
      GetGeoJpgZipArchiveResponse::class,
      com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
