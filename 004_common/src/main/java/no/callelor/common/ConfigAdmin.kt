package no.callelor.common

public class ConfigAdmin(
  superusers: List<String> = emptyList(),
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  public val superusers: List<String> = com.c.a.a.b.a("superusers", superusers)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigAdmin) return false
    if (a() != other.a()) return false
    if (superusers != other.superusers) return false
    return true
  }

  /**
   * The hash is cached in super.a with zero meaning not yet computed, so an instance whose hash
   * comes out as zero is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + superusers.hashCode()
      super.a = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // An empty list is left out, so an instance with no superusers prints as ConfigAdmin{}.
    if (superusers.isNotEmpty()) result += """superusers=${com.c.a.a.b.a(superusers)}"""
    return result.joinToString(prefix = "ConfigAdmin{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.c.a.w<ConfigAdmin> = ConfigAdminAdapter(com.c.a.f.LENGTH_DELIMITED,
        ConfigAdmin::class, com.c.a.ag.PROTO_3)
  }
}
