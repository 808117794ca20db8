/*
 * Holds an immutable proto3 message whose only field is a list of superuser strings. Equality,
 * hashing and the text form all cover that list together with a(). Encoding and decoding go
 * through the shared ADAPTER, a ConfigAdminAdapter. newBuilder always throws, so a changed copy
 * has to be made by calling the constructor again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigAdmin(
  superusers: List<String> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigAdmin, Nothing>(ADAPTER, unknownFields) {
  val superusers: List<String> = b.a("superusers", superusers)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigAdmin) return false
    if (a() != other.a()) return false
    if (superusers != other.superusers) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + superusers.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so a message with no superusers prints as ConfigAdmin{}.
    if (superusers.isNotEmpty()) result += """superusers=${b.a(superusers)}"""
    return result.joinToString(prefix = "ConfigAdmin{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigAdmin> = ConfigAdminAdapter(
      fieldEncoding = com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      type = ConfigAdmin::class,
      syntax = com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
