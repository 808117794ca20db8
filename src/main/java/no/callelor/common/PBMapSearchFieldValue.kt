/*
 * Pairs an optional ConfigSearchField with an optional PBMapSearchValue in one message, where null
 * marks a part as absent. Equality and the cached hash cover both parts plus the base a() result,
 * and a null part adds 0 to the hash. The companion ADAPTER handles binary form, and newBuilder
 * always throws, so changed copies come only from the constructor.
 */
package no.callelor.common

class PBMapSearchFieldValue(
  val field_: ConfigSearchField? = null,
  val value_: PBMapSearchValue? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchFieldValue, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchFieldValue) return false
    if (a() != other.a()) return false
    if (field_ != other.field_) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field a; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // The multiplier 37 makes order matter: swapping two non-null parts' hashes changes the
      // result.
      result = result * 37 + (field_?.hashCode() ?: 0)
      result = result * 37 + (value_?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null part is left out of the text instead of being printed as null.
    if (field_ != null) result += """field_=$field_"""
    if (value_ != null) result += """value_=$value_"""
    return result.joinToString(prefix = "PBMapSearchFieldValue{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchFieldValue> = PBMapSearchFieldValueAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchFieldValue::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
