/*
 * Carries a single username string, empty by default, as an immutable wire message. Equality,
 * hashing and the printed form use the username together with a(). Serialization is delegated to
 * the companion's ADAPTER, a VsysIdUsernameResponseAdapter set up for proto3 with length-delimited
 * encoding.
 */
package no.callelor.common

class VsysIdUsernameResponse(
  val username: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<VsysIdUsernameResponse, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VsysIdUsernameResponse) return false
    if (a() != other.a()) return false
    if (username != other.username) return false
    return true
  }

  /**
   * Starts from a().hashCode() and folds in username with 37; a result of 0 is never kept as
   * cached and is recomputed on each call.
   */
  override fun hashCode(): Int {
    // The hash is cached in the base class; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + username.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The username passes through sanitize, and the printed prefix uses the capitalisation
   * VsysIDUsernameResponse.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """username=${com.squareup.wire.internal.sanitize(username)}"""
    return result.joinToString(prefix = "VsysIDUsernameResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<VsysIdUsernameResponse> = VsysIdUsernameResponseAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      VsysIdUsernameResponse::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Builders are not supported, so any call throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
