/*
 * Models a proto3 message with three string fields, clientId, token and tokenTypeHint, each
 * defaulting to the empty string. equals, hashCode and toString cover those three fields plus the
 * a() value. Wire encoding goes through the companion ADAPTER, a RevokeRequestAdapter. newBuilder
 * always throws, so a changed copy is built with the constructor's named arguments.
 */
package no.callelor.common

public class RevokeRequest(
  public val clientId: String = "",
  public val token: String = "",
  public val tokenTypeHint: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<RevokeRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RevokeRequest) return false
    // Checks a() first and then each field in declaration order. hashCode folds in the same
    // members, which keeps equal instances hash-equal.
    if (a() != other.a()) return false
    if (clientId != other.clientId) return false
    if (token != other.token) return false
    if (tokenTypeHint != other.tokenTypeHint) return false
    return true
  }

  /**
   * Cached in super.hashCode, where zero counts as not computed. Each field folds in as result * 37 + its
   * hash in declaration order, so reordering these lines changes the value.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + clientId.hashCode()
      result = result * 37 + token.hashCode()
      result = result * 37 + tokenTypeHint.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // All three fields are printed even when empty. The prefix uses the VsysIDRevokeRequest name
    // that appears in the adapter's type URL, not the class name.
    result += """clientId=${com.squareup.wire.internal.sanitize(clientId)}"""
    result += """token=${com.squareup.wire.internal.sanitize(token)}"""
    result += """tokenTypeHint=${com.squareup.wire.internal.sanitize(tokenTypeHint)}"""
    return result.joinToString(prefix = "VsysIDRevokeRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<RevokeRequest> = RevokeRequestAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        RevokeRequest::class, com.squareup.wire.Syntax.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
