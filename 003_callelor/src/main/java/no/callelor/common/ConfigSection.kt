package no.callelor.common

class ConfigSection(
  val id: Long = 0L,
  val title: String = "",
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSection) return false
        if (a() != other.a()) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in super.a. A zero hash is never stored and is recomputed each call.
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            // With id = 1 and title = "", the result is h * 1369 + 37, where h = a().hashCode().
            result = result * 37 + id.hashCode()
            result = result * 37 + title.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // id prints as a raw number, even when 0.
        result += """id=$id"""
        result += """title=${com.b.a.a.b.a(title)}"""
        return result.joinToString(prefix = "ConfigSection{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.b.a.w<ConfigSection> = ConfigSectionAdapter(
            com.b.a.f.LENGTH_DELIMITED,
            ConfigSection::class,
            com.b.a.ag.PROTO_3
        )
    }
}
