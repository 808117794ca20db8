/*
 * Holds a client id and a list of scopes as a proto3 Wire message, and hands all encoding and
 * decoding to the StartDeviceLoginRequestAdapter stored in the companion's ADAPTER. Equality,
 * hashing and printing all use clientId and scopes, and the hash is cached after it is first
 * computed. New values come only from the constructor, because newBuilder throws.
 */
package no.callelor.common

public class StartDeviceLoginRequest(
  public val clientId: String = "",
  scopes: List<String> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<StartDeviceLoginRequest, Nothing>(ADAPTER, unknownFields) {
  public val scopes: List<String> = com.squareup.wire.internal.immutableCopyOf("scopes", scopes)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartDeviceLoginRequest) return false
    // Instances are equal only when a() and both fields match, and scopes are compared element by
    // element in order, so the same scopes in another order are not equal.
    if (a() != other.a()) return false
    if (clientId != other.clientId) return false
    if (scopes != other.scopes) return false
    return true
  }

  /**
   * Cached in super.hashCode, where zero means not computed. Example with empty fields: "" hashes to 0
   * and an empty list to 1, so result = (h * 37 + 0) * 37 + 1, where h is a().hashCode().
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + clientId.hashCode()
      result = result * 37 + scopes.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """clientId=${com.squareup.wire.internal.sanitize(clientId)}"""
    // clientId is always printed, and scopes only when non-empty.
    if (scopes.isNotEmpty()) result += """scopes=${com.squareup.wire.internal.sanitize(scopes)}"""
    return result.joinToString(prefix = "VsysIDStartDeviceLoginRequest{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<StartDeviceLoginRequest> =
        StartDeviceLoginRequestAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, StartDeviceLoginRequest::class,
        com.squareup.wire.Syntax.PROTO_3)
  }

  /**
   * Always throws, so a changed copy has to be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
