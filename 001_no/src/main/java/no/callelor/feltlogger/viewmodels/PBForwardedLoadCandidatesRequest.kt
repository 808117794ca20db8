package no.callelor.feltlogger.viewmodels

/**
 * Proto3 request with three string fields, tags 1–3. An empty string is the default and is never
 * encoded, so an unset field and "" cannot be told apart after a round trip.
 */
class PBForwardedLoadCandidatesRequest(
    orgNum: String = "",
    orderId: String = "",
    esriPolygonJson: String = "",
    unknownFields: l.f_2 = l.f_2.b,
) : com.c.a.r(ADAPTER, unknownFields) {
  val orgNum: String

  val orderId: String

  val esriPolygonJson: String

  init {
    this.orgNum = orgNum
    this.orderId = orderId
    this.esriPolygonJson = esriPolygonJson
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBForwardedLoadCandidatesRequest) return false
    return a() == other.a()
        && orgNum == other.orgNum
        && orderId == other.orderId
        && esriPolygonJson == other.esriPolygonJson
  }

  /**
   * Same caching as the candidates message: super.a holds the hash, and 0 forces a recompute.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + esriPolygonJson.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields are always printed, even when empty, and each passes through b_2.a first.
    result += """orgNum=${com.c.a.a.b_2.a(orgNum)}"""
    result += """orderId=${com.c.a.a.b_2.a(orderId)}"""
    result += """esriPolygonJson=${com.c.a.a.b_2.a(esriPolygonJson)}"""
    return result.joinToString(prefix = "PBForwardedLoadCandidatesRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<PBForwardedLoadCandidatesRequest> = PBForwardedLoadCandidatesRequestAdapter(
        com.c.a.f_2.LENGTH_DELIMITED,
        PBForwardedLoadCandidatesRequest::class,
        com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
