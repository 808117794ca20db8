/*
 * Holds orgNums and forceVsysId as an immutable Wire message, encoded by
 * EnabledOrgNumsResponseAdapter through the ADAPTER handed to the Message superclass. equals,
 * hashCode and toString all read the stored orgNums property rather than the constructor argument.
 * There are no builders, so a changed value means constructing a new instance with named
 * arguments.
 */
package no.callelor.common

class VsysIdEnabledOrgNumsResponse(
  orgNums: List<String> = emptyList(),
  val forceVsysId: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<VsysIdEnabledOrgNumsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The property is built from the constructor argument by immutableCopyOf under the name
   * "orgNums".
   */
  val orgNums: List<String> = com.squareup.wire.internal.immutableCopyOf("orgNums", orgNums)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VsysIdEnabledOrgNumsResponse) return false
    // a() is compared before the fields, so equal orgNums and forceVsysId still give false when
    // a() differs.
    if (a() != other.a()) return false
    if (orgNums != other.orgNums) return false
    if (forceVsysId != other.forceVsysId) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed. A message whose hash is really
   * 0 is rehashed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNums.hashCode()
      // Worked example: if a().hashCode() is 0 and orgNums is empty (List hash 1), the result is
      // 0*37+1=1, then 1*37+1237=1274 for false.
      result = result * 37 + forceVsysId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (orgNums.isNotEmpty()) result += """orgNums=${com.squareup.wire.internal.sanitize(orgNums)}"""
    // forceVsysId is always printed, even when false, while orgNums is omitted when empty.
    result += """forceVsysId=$forceVsysId"""
    return result.joinToString(prefix = "VsysIDEnabledOrgNumsResponse{", separator = ", ", postfix =
        "}")
  }

  companion object {
    /**
     * The adapter is LENGTH_DELIMITED and proto3, matching the default-skipping rule in its
     * encode.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<VsysIdEnabledOrgNumsResponse> = EnabledOrgNumsResponseAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      VsysIdEnabledOrgNumsResponse::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Calling newBuilder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
