/*
 * Immutable protobuf message holding a list of Condition values under tag 1, with equality, a
 * cached hash and a text form built from that list and the result of a(). Its serialization goes
 * through ADAPTER, which the constructor also hands to the Message superclass.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBLogicAnyOf(
  values: List<Condition> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBLogicAnyOf, Nothing>(ADAPTER, unknownFields) {
  val values: List<Condition> = b.a("values", values)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBLogicAnyOf) return false
    if (this.a() != other.a()) return false
    if (values != other.values) return false
    return true
  }

  // The field a caches the hash code; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    // For example, a().hashCode() of 2 and values.hashCode() of 5 give 2*37+5 = 79.
    result = this.a().hashCode() * 37 + values.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (values.isNotEmpty()) result += """values=$values"""
    // An empty list gives just PBLogicAnyOf{}.
    return result.joinToString(prefix = "PBLogicAnyOf{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBLogicAnyOf> = PBLogicAnyOfAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBLogicAnyOf::class, com.squareup.wire.Syntax.PROTO_3)  }

  /**
   * A changed copy has to be made by calling the constructor directly.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
