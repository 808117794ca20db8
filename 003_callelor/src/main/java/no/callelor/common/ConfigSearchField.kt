package no.callelor.common

/**
 * All three strings default to "", which the adapter does not write.
 */
class ConfigSearchField(
  val alias: String = "",
  val title: String = "",
  val type: String = "",
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSearchField) return false
        if (a() != other.a()) return false
        if (alias != other.alias) return false
        if (title != other.title) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached like the other messages, with 0 meaning uncomputed. With all fields "", the
        // result is a().hashCode() * 37 * 37 * 37, that is times 50653.
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + alias.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + type.hashCode()
            super.a = result
        }
        return result
    }

    /**
     * All three fields always print, even when empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """alias=${com.b.a.a.b.a(alias)}"""
        result += """title=${com.b.a.a.b.a(title)}"""
        result += """type=${com.b.a.a.b.a(type)}"""
        return result.joinToString(prefix = "ConfigSearchField{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.b.a.w<ConfigSearchField> = ConfigSearchFieldAdapter(
            com.b.a.f.LENGTH_DELIMITED,
            ConfigSearchField::class,
            com.b.a.ag.PROTO_3
        )
    }
}
