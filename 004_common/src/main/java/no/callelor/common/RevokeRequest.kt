package no.callelor.common

public class RevokeRequest(
  public val clientId: String = "",
  public val token: String = "",
  public val tokenTypeHint: String = "",
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RevokeRequest) return false
    if (a() != other.a()) return false
    if (clientId != other.clientId) return false
    if (token != other.token) return false
    if (tokenTypeHint != other.tokenTypeHint) return false
    return true
  }

  /**
   * Cached in super.a, where zero counts as not computed. Each field folds in as result * 37 + its
   * hash in declaration order, so reordering these lines changes the value.
   */
  public override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + clientId.hashCode()
      result = result * 37 + token.hashCode()
      result = result * 37 + tokenTypeHint.hashCode()
      super.a = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // All three strings are printed even when empty, so every instance shows three entries.
    result += """clientId=${com.c.a.a.b.a(clientId)}"""
    result += """token=${com.c.a.a.b.a(token)}"""
    result += """tokenTypeHint=${com.c.a.a.b.a(tokenTypeHint)}"""
    return result.joinToString(prefix = "VsysIDRevokeRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.c.a.w<RevokeRequest> = RevokeRequestAdapter(com.c.a.f.LENGTH_DELIMITED,
        RevokeRequest::class, com.c.a.ag.PROTO_3)
  }
}
