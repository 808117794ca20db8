/*
 * A proto3 message holding one Key string and one Value string, plus its unknown fields. It has
 * value equality, a cached hash and a string form. Serialization goes through the companion's
 * ADAPTER, and newBuilder always throws, so new instances come only from the constructor.
 */
package no.callelor.common

class StringValuePair(
  val Key: String = "",
  val Value: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<StringValuePair, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StringValuePair) return false
    // Unknown fields take part in equality, so two pairs with equal Key and Value can still be
    // unequal.
    if (a() != other.a()) return false
    if (Key != other.Key) return false
    if (Value != other.Value) return false
    return true
  }

  override fun hashCode(): Int {
    // The field a caches the hash; a() returns the unknown fields.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + Key.hashCode()
      // Each field is folded in with the multiplier 37, and the order matters. For example, a
      // start of 1, a Key hash of 2 and a Value hash of 3 give (1*37+2)*37+3 = 1446.
      result = result * 37 + Value.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are printed even when empty, unlike the list messages, which drop an empty list.
    result += """Key=${com.squareup.wire.internal.sanitize(Key)}"""
    result += """Value=${com.squareup.wire.internal.sanitize(Value)}"""
    return result.joinToString(prefix = "PBStringValuePair{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<StringValuePair> = StringValuePairAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        StringValuePair::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
