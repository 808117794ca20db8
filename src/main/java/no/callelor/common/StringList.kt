/*
 * A proto3 message that wraps a list of strings together with its unknown fields. It compares by
 * value, caches its hash, and prints a readable form. The companion's ADAPTER handles
 * serialization, and new instances come only from the constructor.
 */
package no.callelor.common

class StringList(
  values: List<String> = listOf(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<StringList, Nothing>(ADAPTER, unknownFields) {
  val values: List<String> = com.squareup.wire.internal.immutableCopyOf("values", values)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StringList) return false
    // Unknown fields are compared before the list, so two messages with the same values but
    // different unknown fields are not equal.
    if (a() != other.a()) return false
    if (values != other.values) return false
    return true
  }

  override fun hashCode(): Int {
    // The field a caches the hash; a() returns the unknown fields.
    var result = super.hashCode
    // Zero means the hash has not been computed yet, so a hash that truly comes out as zero is
    // recomputed on every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + values.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty message prints as PBStringList{}.
    if (values.isNotEmpty()) result += """values=${com.squareup.wire.internal.sanitize(values)}"""
    return result.joinToString(prefix = "PBStringList{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<StringList> = StringListAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        StringList::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
