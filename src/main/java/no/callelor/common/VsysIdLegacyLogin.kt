/*
 * Holds one legacy login as three string fields plus the bytes kept from unknown tags, all fixed
 * at construction. The companion ADAPTER, a LegacyLoginAdapter, encodes and decodes it. Equality,
 * hashing and printing all read the same three fields, and newBuilder throws instead of returning
 * a builder.
 */
package no.callelor.common

/**
 * All three fields default to "", which LegacyLoginAdapter treats as absent.
 */
class VsysIdLegacyLogin(
  orgNum: String = "",
  username: String = "",
  contractorOrgNum: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<VsysIdLegacyLogin, Nothing>(ADAPTER, unknownFields) {
  val orgNum: String = orgNum

  val username: String = username

  val contractorOrgNum: String = contractorOrgNum

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VsysIdLegacyLogin) return false
    // a() is compared before the fields, so two logins with the same three strings but different
    // a() values are not equal.
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (username != other.username) return false
    if (contractorOrgNum != other.contractorOrgNum) return false
    return true
  }

  /**
   * This is the same caching scheme as the other messages: 0 in super.hashCode means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Each step multiplies by 37 before adding, so swapping two values, such as orgNum and
      // username, usually gives a different hash.
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + username.hashCode()
      result = result * 37 + contractorOrgNum.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All three fields are printed even when empty, each passed through com.c.a.a.b.a.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"""
    result += """username=${com.squareup.wire.internal.sanitize(username)}"""
    result += """contractorOrgNum=${com.squareup.wire.internal.sanitize(contractorOrgNum)}"""
    return result.joinToString(prefix = "VsysIDLegacyLogin{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * LegacyLoginsResponseAdapter reads this field to size, write and read each nested login.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<VsysIdLegacyLogin> = LegacyLoginAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      VsysIdLegacyLogin::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * A changed copy has to be built by calling the constructor with new arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
