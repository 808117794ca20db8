package no.callelor.common

class Strings(
  strings: List<String> = listOf(),
  unknownFields: l.f = l.f.b
) : com.c.a.r<Strings, Nothing>(ADAPTER, unknownFields) {
  val strings: List<String> = com.c.a.a.b.a("strings", strings)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Strings) return false
    // Unknown fields are part of equality, not only the list contents.
    if (a() != other.a()) return false
    if (strings != other.strings) return false
    return true
  }

  override fun hashCode(): Int {
    // The field a caches the hash; a() returns the unknown fields.
    var result = a
    // Zero means not yet computed, so a true hash of 0 is recalculated on each call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + strings.hashCode()
      a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, so an empty message prints as PBStrings{}.
    if (strings.isNotEmpty()) result += """strings=${com.c.a.a.b.a(strings)}"""
    return result.joinToString(prefix = "PBStrings{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<Strings> = StringsAdapter(com.c.a.f.LENGTH_DELIMITED, Strings::class,
        com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
