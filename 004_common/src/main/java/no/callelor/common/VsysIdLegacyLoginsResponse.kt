package no.callelor.common

class VsysIdLegacyLoginsResponse(
  logins: List<VsysIdLegacyLogin> = emptyList(),
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  /**
   * The constructor argument is not stored as given; the property holds the result of
   * com.c.a.a.b.a.
   */
  val logins: List<VsysIdLegacyLogin> = com.c.a.a.b.a("logins", logins)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VsysIdLegacyLoginsResponse) return false
    if (a() != other.a()) return false
    if (logins != other.logins) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      // Equal lists give equal hashes, so element hashes feed into the cached value.
      result = result * 37 + logins.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each login prints through its own toString, which includes all three of its fields.
    if (logins.isNotEmpty()) result += """logins=$logins"""
    return result.joinToString(prefix = "VsysIDLegacyLoginsResponse{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<VsysIdLegacyLoginsResponse> = LegacyLoginsResponseAdapter(
      com.c.a.f.LENGTH_DELIMITED,
      VsysIdLegacyLoginsResponse::class,
      com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
