/*
 * Immutable proto3 message that holds one organization client's endpoint, name, organization
 * number, environment and ClientType, with "" and CALLELOR as the defaults.
 * OrganizationClientAdapter reads and writes it through the shared ADAPTER, which is also handed
 * to the superclass. Equality and the cached hash both cover a() and all five fields. Builders are
 * not supported, so new values come only from the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class OrganizationClient(
  val endpointUrl: String = "",
  val clientName: String = "",
  val orgNum: String = "",
  val appEnvironment: String = "",
  val type: ClientType = ClientType.CALLELOR,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<OrganizationClient, Nothing>(ADAPTER, unknownFields) {
  /**
   * Compares a() first and then each field in declaration order. Two instances with identical
   * fields but a different a() are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrganizationClient) return false
    if (a() != other.a()) return false
    if (endpointUrl != other.endpointUrl) return false
    if (clientName != other.clientName) return false
    if (orgNum != other.orgNum) return false
    if (appEnvironment != other.appEnvironment) return false
    if (type != other.type) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means not yet computed, so a hash that is itself 0 is
   * recomputed on every call. All fields are vals, so the cache stays valid.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + endpointUrl.hashCode()
      result = result * 37 + clientName.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + appEnvironment.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Every field is printed, including empty strings. The four strings go through b.a and type is
   * printed directly, so an all-default value prints as PBOrganizationClient{endpointUrl=…,
   * clientName=…, orgNum=…, appEnvironment=…, type=CALLELOR}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """endpointUrl=${b.a(endpointUrl)}"""
    result += """clientName=${b.a(clientName)}"""
    result += """orgNum=${b.a(orgNum)}"""
    result += """appEnvironment=${b.a(appEnvironment)}"""
    result += """type=$type"""
    return result.joinToString(prefix = "PBOrganizationClient{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Encodes as a length-delimited proto3 message.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<OrganizationClient> = OrganizationClientAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      OrganizationClient::class,
      com.squareup.wire.Syntax.PROTO_3
    )
  }

  /**
   * Always throws, so callers must build a new instance through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
