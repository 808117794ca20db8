/*
 * Holds a proto3 Wire message with three string fields, each empty by default, assigned in the
 * init block and encoded through the shared ADAPTER, a PBForwardedLoadCandidatesRequestAdapter.
 * equals and hashCode cover the value from a() and all three strings. toString prints all three
 * strings through sanitize, including empty ones.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
class PBForwardedLoadCandidatesRequest(
    orgNum: String = "",
    orderId: String = "",
    esriPolygonJson: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : com.squareup.wire.Message<PBForwardedLoadCandidatesRequest, Nothing>(ADAPTER, unknownFields) {
  // Assigned once in init, as are orderId and esriPolygonJson.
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
    // This is plain string equality, so two polygon JSON texts that differ only in whitespace make
    // the messages unequal.
    return a() == other.a()
        && orgNum == other.orgNum
        && orderId == other.orderId
        && esriPolygonJson == other.esriPolygonJson
  }

  /**
   * Same caching as the candidates message: super.hashCode holds the hash, and 0 forces a recompute.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + esriPolygonJson.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"""
    result += """orderId=${com.squareup.wire.internal.sanitize(orderId)}"""
    result += """esriPolygonJson=${com.squareup.wire.internal.sanitize(esriPolygonJson)}"""
    return result.joinToString(prefix = "PBForwardedLoadCandidatesRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBForwardedLoadCandidatesRequest> = PBForwardedLoadCandidatesRequestAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        PBForwardedLoadCandidatesRequest::class,
        com.squareup.wire.Syntax.PROTO_3)

    /**
     * Sets the Java serialization version of this class to 0.
     */
    private const val serialVersionUID: Long = 0L
  }

  // Always throws, so requests must be built with the constructor's named arguments.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
