/*
 * A proto3 message carrying orgNum, accessToken, refreshToken and sessionId as plain strings that
 * default to empty, along with its unknown fields. Equality and the cached hash cover all four
 * strings plus the unknown fields. The companion's ADAPTER does the encoding. Because newBuilder
 * always throws, every instance, including a changed copy, is made through the constructor.
 */
package no.callelor.common

class TokensRotatedCallback(
  val orgNum: String = "",
  val accessToken: String = "",
  val refreshToken: String = "",
  val sessionId: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<TokensRotatedCallback, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TokensRotatedCallback) return false
    // Unknown fields are checked first, then each string in declaration order, stopping at the
    // first difference.
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (accessToken != other.accessToken) return false
    if (refreshToken != other.refreshToken) return false
    if (sessionId != other.sessionId) return false
    return true
  }

  override fun hashCode(): Int {
    // The field a caches the hash; a() returns the unknown fields.
    var result = super.hashCode
    // Zero marks an uncomputed hash. The four strings are folded in with 37 in declaration order,
    // so swapping the accessToken and refreshToken values generally gives a different hash.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + accessToken.hashCode()
      result = result * 37 + refreshToken.hashCode()
      result = result * 37 + sessionId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"""
    result += """accessToken=${com.squareup.wire.internal.sanitize(accessToken)}"""
    result += """refreshToken=${com.squareup.wire.internal.sanitize(refreshToken)}"""
    result += """sessionId=${com.squareup.wire.internal.sanitize(sessionId)}"""
    return result.joinToString(prefix = "PBVsysIDTokensRotatedCallback{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<TokensRotatedCallback> = TokensRotatedCallbackAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, TokensRotatedCallback::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Every call throws UnsupportedOperationException, so a changed copy has to be made through the
   * constructor with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
