/*
 * A proto3 message that carries a list named strings plus its unknown fields. It has the same
 * shape as StringList but its own adapter and type URL. Equality, the cached hash and toString are
 * all value based, and newBuilder always throws.
 */
package no.callelor.common

class Strings(
  strings: List<String> = listOf(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Strings, Nothing>(ADAPTER, unknownFields) {
  val strings: List<String> = com.squareup.wire.internal.immutableCopyOf("strings", strings)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Strings) return false
    // Unknown fields are compared first, so a difference there alone makes two instances unequal.
    if (a() != other.a()) return false
    if (strings != other.strings) return false
    return true
  }

  override fun hashCode(): Int {
    // The field a caches the hash; a() returns the unknown fields.
    var result = super.hashCode
    // A stored zero is treated as not yet computed.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + strings.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is skipped, so an empty message prints as PBStrings{}.
    if (strings.isNotEmpty()) result += """strings=${com.squareup.wire.internal.sanitize(strings)}"""
    return result.joinToString(prefix = "PBStrings{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Strings> = StringsAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Strings::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
