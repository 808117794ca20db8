/*
 * Holds the start of a device login as four strings and two integer timings, each defaulting to
 * empty or zero. Instances are immutable. They compare, hash and print by all six fields together
 * with what a() returns. Encoding goes through the shared ADAPTER, a DeviceLoginStartAdapter set
 * up for proto3 with length-delimited encoding.
 */
package no.callelor.common

/**
 * Every parameter has a default, so DeviceLoginStartMessage() with no arguments is the all-default
 * message, and the Nothing type argument matches newBuilder, which always throws.
 */
class DeviceLoginStartMessage(
  val handle: String =
      "",
  val userCode: String =
      "",
  val verificationUri: String =
      "",
  val verificationUriComplete: String =
      "",
  val expiresIn: Int =
      0,
  val interval: Int =
      0,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<DeviceLoginStartMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * The a() values are compared before any field, and every one of the six fields must match for
   * the result to be true.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceLoginStartMessage) return false
    if (a() != other.a()) return false
    if (handle != other.handle) return false
    if (userCode != other.userCode) return false
    if (verificationUri != other.verificationUri) return false
    if (verificationUriComplete != other.verificationUriComplete) return false
    if (expiresIn != other.expiresIn) return false
    if (interval != other.interval) return false
    return true
  }

  /**
   * The multiplier 37 folds in a() and then the six fields in declaration order; if the mix
   * happens to come out as 0 it is recomputed on every call, since 0 marks the cache as empty.
   */
  override fun hashCode(): Int {
    // The hash is cached in the base class; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + handle.hashCode()
      result = result * 37 + userCode.hashCode()
      result = result * 37 + verificationUri.hashCode()
      result = result * 37 + verificationUriComplete.hashCode()
      result = result * 37 + expiresIn.hashCode()
      result = result * 37 + interval.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String fields pass through sanitize while the two Int fields are printed raw, and the prefix
   * is VsysIDDeviceLoginStart rather than the class name.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """handle=${com.squareup.wire.internal.sanitize(handle)}"""
    result += """userCode=${com.squareup.wire.internal.sanitize(userCode)}"""
    result += """verificationUri=${com.squareup.wire.internal.sanitize(verificationUri)}"""
    result += """verificationUriComplete=${com.squareup.wire.internal.sanitize(verificationUriComplete)}"""
    result += """expiresIn=$expiresIn"""
    result += """interval=$interval"""
    return result.joinToString(prefix = "VsysIDDeviceLoginStart{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<DeviceLoginStartMessage> = DeviceLoginStartAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      DeviceLoginStartMessage::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Builders are not supported, so any call throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
