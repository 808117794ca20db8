package no.callelor.common

/**
 * All three fields default to "", which LegacyLoginAdapter treats as absent.
 */
class VsysIdLegacyLogin(
  orgNum: String = "",
  username: String = "",
  contractorOrgNum: String = "",
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  val orgNum: String = orgNum

  val username: String = username

  val contractorOrgNum: String = contractorOrgNum

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VsysIdLegacyLogin) return false
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (username != other.username) return false
    if (contractorOrgNum != other.contractorOrgNum) return false
    return true
  }

  /**
   * This is the same caching scheme as the other messages: 0 in super.a means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + username.hashCode()
      result = result * 37 + contractorOrgNum.hashCode()
      super.a = result
    }
    return result
  }

  /**
   * All three fields are printed even when empty, each passed through com.c.a.a.b.a.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${com.c.a.a.b.a(orgNum)}"""
    result += """username=${com.c.a.a.b.a(username)}"""
    result += """contractorOrgNum=${com.c.a.a.b.a(contractorOrgNum)}"""
    return result.joinToString(prefix = "VsysIDLegacyLogin{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<VsysIdLegacyLogin> = LegacyLoginAdapter(
      com.c.a.f.LENGTH_DELIMITED,
      VsysIdLegacyLogin::class,
      com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
