package no.callelor.common

import com.b.a.a.b

class ConfigAdmin(
  superusers: List<String> = emptyList(),
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  val superusers: List<String> = b.a("superusers", superusers)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigAdmin) return false
    if (a() != other.a()) return false
    if (superusers != other.superusers) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      // List hashCode and equals depend on order, so the same superusers in another order give a
      // different message.
      result = result * 37 + superusers.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the string.
    if (superusers.isNotEmpty()) result += """superusers=${b.a(superusers)}"""
    return result.joinToString(prefix = "ConfigAdmin{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.b.a.w<ConfigAdmin> = ConfigAdminAdapter(
      fieldEncoding = com.b.a.f.LENGTH_DELIMITED,
      type = ConfigAdmin::class,
      syntax = com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
