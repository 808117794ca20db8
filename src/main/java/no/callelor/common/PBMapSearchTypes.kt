/*
 * Immutable message holding a list of ConfigSearch entries as repeated field 1, compared and
 * hashed together with the result of a(). Serialization runs through ADAPTER, which the
 * constructor also gives to the Message superclass; there is no builder.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapSearchTypes(
  searchTypes: List<ConfigSearch> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchTypes, Nothing>(ADAPTER, unknownFields) {
  /**
   * The list kept is whatever b.a returns for the argument and the field name.
   */
  val searchTypes: List<ConfigSearch> = b.a("searchTypes", searchTypes)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchTypes) return false
    if (this.a() != other.a()) return false
    if (searchTypes != other.searchTypes) return false
    return true
  }

  // The field a caches the hash code; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    // For example, a().hashCode() of 3 and searchTypes.hashCode() of 4 give 3*37+4 = 115.
    result = this.a().hashCode() * 37 + searchTypes.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (searchTypes.isNotEmpty()) result += """searchTypes=$searchTypes"""
    return result.joinToString(prefix = "PBMapSearchTypes{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchTypes> = PBMapSearchTypesAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchTypes::class, com.squareup.wire.Syntax.PROTO_3)  }

  /**
   * Copies with changed fields must be made with the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
