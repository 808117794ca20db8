/*
 * Holds three strings as an immutable proto3 message that ConfigSearch keeps in its fields list
 * and its adapter writes under tag 3. equals and hashCode both compare a() first and then alias,
 * title and type in the same order, and ADAPTER handles encoding and decoding.
 */
package no.callelor.common

/**
 * All three strings default to "", which the adapter does not write.
 */
class ConfigSearchField(
  val alias: String = "",
  val title: String = "",
  val type: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigSearchField, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSearchField) return false
        // a() is compared first, so two instances with identical strings can still be unequal.
        if (a() != other.a()) return false
        if (alias != other.alias) return false
        if (title != other.title) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached like the other messages, with 0 meaning uncomputed. With all fields "", the
        // result is a().hashCode() * 37 * 37 * 37, that is times 50653.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Fold order matters: with alias = "a" (hash 97) and the rest "", the result is h *
            // 50653 + 97 * 1369, i.e. h * 50653 + 132793.
            result = result * 37 + alias.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + type.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * All three fields always print, even when empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """alias=${com.squareup.wire.internal.sanitize(alias)}"""
        result += """title=${com.squareup.wire.internal.sanitize(title)}"""
        result += """type=${com.squareup.wire.internal.sanitize(type)}"""
        return result.joinToString(prefix = "ConfigSearchField{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSearchField> = ConfigSearchFieldAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigSearchField::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Always throws, so a changed copy must be built through the constructor instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
