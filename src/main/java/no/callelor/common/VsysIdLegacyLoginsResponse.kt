/*
 * Holds a list of VsysIdLegacyLogin as an immutable Wire message, encoded by
 * LegacyLoginsResponseAdapter through ADAPTER. Equality and hashing depend on a() and on the list
 * element by element. Two responses with the same logins in a different order are therefore
 * unequal.
 */
package no.callelor.common

class VsysIdLegacyLoginsResponse(
  logins: List<VsysIdLegacyLogin> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<VsysIdLegacyLoginsResponse, Nothing>(ADAPTER, unknownFields) {
  val logins: List<VsysIdLegacyLogin> = com.squareup.wire.internal.immutableCopyOf("logins", logins)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VsysIdLegacyLoginsResponse) return false
    // a() is checked first, so matching lists alone do not make two responses equal.
    if (a() != other.a()) return false
    if (logins != other.logins) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the value, with 0 meaning not yet computed, so a hash that really is 0
    // is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + logins.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as VsysIDLegacyLoginsResponse{}; elements print through their own
    // toString.
    if (logins.isNotEmpty()) result += """logins=$logins"""
    return result.joinToString(prefix = "VsysIDLegacyLoginsResponse{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<VsysIdLegacyLoginsResponse> = LegacyLoginsResponseAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      VsysIdLegacyLoginsResponse::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * There are no builders, so build a new instance with named arguments instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
