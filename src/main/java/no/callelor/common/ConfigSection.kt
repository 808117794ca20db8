/*
 * Immutable proto3 message pairing a Long id with a title, plus a byte string passed to the
 * Message base. It uses the same equality, cached hash and toString scheme as ConfigSearch, and
 * its serialisation goes through a ConfigSectionAdapter held in the companion; there is no
 * builder.
 */
package no.callelor.common

class ConfigSection(
  val id: Long = 0L,
  val title: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigSection, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSection) return false
        // a() is compared before id and title, so equal properties alone do not make two sections
        // equal.
        if (a() != other.a()) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in super.hashCode. A zero hash is never stored and is recomputed each call.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // For example, if a() hashes to 1 and id is 5, the running value becomes 1 * 37 + 5 =
            // 42 before title is mixed in.
            result = result * 37 + id.hashCode()
            result = result * 37 + title.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both properties are always printed, even at their defaults; only title goes through
        // sanitize.
        result += """id=$id"""
        result += """title=${com.squareup.wire.internal.sanitize(title)}"""
        return result.joinToString(prefix = "ConfigSection{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSection> = ConfigSectionAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigSection::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Always throws; make a new instance with the constructor instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
