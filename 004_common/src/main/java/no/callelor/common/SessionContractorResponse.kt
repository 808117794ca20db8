package no.callelor.common

/**
 * Both flags default to false, and the adapter skips false when writing. After a round trip, an
 * explicit false cannot be told apart from an unset flag.
 */
public class SessionContractorResponse(
  public val contractorOrgNum: String = "",
  accessibleOrgNums: List<String> = emptyList(),
  unknownTenantCodes: List<String> = emptyList(),
  public val accessListKnown: Boolean = false,
  public val accessScopedToOwnOrg: Boolean = false,
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  public val accessibleOrgNums: List<String> = com.c.a.a.b.a("accessibleOrgNums", accessibleOrgNums)

  public val unknownTenantCodes: List<String> = com.c.a.a.b.a("unknownTenantCodes",
      unknownTenantCodes)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SessionContractorResponse) return false
    if (a() != other.a()) return false
    if (contractorOrgNum != other.contractorOrgNum) return false
    if (accessibleOrgNums != other.accessibleOrgNums) return false
    if (unknownTenantCodes != other.unknownTenantCodes) return false
    if (accessListKnown != other.accessListKnown) return false
    if (accessScopedToOwnOrg != other.accessScopedToOwnOrg) return false
    return true
  }

  /**
   * Cached in super.a, where zero means not yet computed. The flags use Boolean.hashCode, so a
   * false flag adds 1237 and a true one 1231 before the next multiply by 37.
   */
  public override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + contractorOrgNum.hashCode()
      result = result * 37 + accessibleOrgNums.hashCode()
      result = result * 37 + unknownTenantCodes.hashCode()
      result = result * 37 + accessListKnown.hashCode()
      result = result * 37 + accessScopedToOwnOrg.hashCode()
      super.a = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """contractorOrgNum=${com.c.a.a.b.a(contractorOrgNum)}"""
    // The lists are printed only when non-empty, while contractorOrgNum and both flags are always
    // printed.
    if (accessibleOrgNums.isNotEmpty()) result +=
        """accessibleOrgNums=${com.c.a.a.b.a(accessibleOrgNums)}"""
    if (unknownTenantCodes.isNotEmpty()) result +=
        """unknownTenantCodes=${com.c.a.a.b.a(unknownTenantCodes)}"""
    result += """accessListKnown=$accessListKnown"""
    result += """accessScopedToOwnOrg=$accessScopedToOwnOrg"""
    return result.joinToString(prefix = "VsysIDSessionContractorResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.c.a.w<SessionContractorResponse> =
        SessionContractorResponseAdapter(com.c.a.f.LENGTH_DELIMITED,
        SessionContractorResponse::class, com.c.a.ag.PROTO_3)
  }
}
