/*
 * Holds an org-number string, two string lists and two boolean flags as a proto3 message. The
 * scalars are constructor properties, while both lists are read-only List properties built in the
 * class body from the constructor arguments. equals, hashCode and toString all cover these five
 * members plus the a() value. Wire encoding goes through the companion ADAPTER, a
 * SessionContractorResponseAdapter handed to the Message constructor. newBuilder always throws, so
 * any change means constructing a new instance.
 */
package no.callelor.common

public class SessionContractorResponse(
  public val contractorOrgNum: String = "",
  accessibleOrgNums: List<String> = emptyList(),
  unknownTenantCodes: List<String> = emptyList(),
  public val accessListKnown: Boolean = false,
  public val accessScopedToOwnOrg: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<SessionContractorResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Read-only List, so callers cannot add org numbers through this type.
   */
  public val accessibleOrgNums: List<String> = com.squareup.wire.internal.immutableCopyOf("accessibleOrgNums", accessibleOrgNums)

  public val unknownTenantCodes: List<String> = com.squareup.wire.internal.immutableCopyOf("unknownTenantCodes",
      unknownTenantCodes)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SessionContractorResponse) return false
    if (a() != other.a()) return false
    if (contractorOrgNum != other.contractorOrgNum) return false
    // List checks are ordered, so the same entries in a different order make the objects unequal.
    if (accessibleOrgNums != other.accessibleOrgNums) return false
    if (unknownTenantCodes != other.unknownTenantCodes) return false
    // The flags are compared last, so two responses that differ only in a flag still get through
    // every list comparison first.
    if (accessListKnown != other.accessListKnown) return false
    if (accessScopedToOwnOrg != other.accessScopedToOwnOrg) return false
    return true
  }

  /**
   * Cached in super.hashCode, where zero means not yet computed. The flags use Boolean.hashCode, so a
   * false flag adds 1237 and a true one 1231 before the next multiply by 37.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + contractorOrgNum.hashCode()
      result = result * 37 + accessibleOrgNums.hashCode()
      result = result * 37 + unknownTenantCodes.hashCode()
      result = result * 37 + accessListKnown.hashCode()
      result = result * 37 + accessScopedToOwnOrg.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """contractorOrgNum=${com.squareup.wire.internal.sanitize(contractorOrgNum)}"""
    // Each list is printed only when non-empty, while contractorOrgNum and both flags always
    // appear, so a default instance shows exactly three entries.
    if (accessibleOrgNums.isNotEmpty()) result +=
        """accessibleOrgNums=${com.squareup.wire.internal.sanitize(accessibleOrgNums)}"""
    if (unknownTenantCodes.isNotEmpty()) result +=
        """unknownTenantCodes=${com.squareup.wire.internal.sanitize(unknownTenantCodes)}"""
    // Flags are printed as raw true or false, not passed through sanitize.
    result += """accessListKnown=$accessListKnown"""
    result += """accessScopedToOwnOrg=$accessScopedToOwnOrg"""
    // The prefix uses the VsysID-prefixed name from the adapter's type URL rather than the class
    // name.
    return result.joinToString(prefix = "VsysIDSessionContractorResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<SessionContractorResponse> =
        SessionContractorResponseAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        SessionContractorResponse::class, com.squareup.wire.Syntax.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
