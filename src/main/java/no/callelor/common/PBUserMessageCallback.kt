/*
 * Immutable proto3 message holding two strings, topic and message, each defaulting to empty, plus
 * retained unknown-field bytes. Encoding and decoding are done by its companion ADAPTER, a
 * PBUserMessageCallbackAdapter that is passed to the Wire Message base constructor. Equality,
 * hashing and toString work from the stored fields and a().
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * @param topic    A message topic.
 * @param message  The message.
 */
class PBUserMessageCallback(
  topic: String = "",
  message: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBUserMessageCallback, Nothing>(ADAPTER, unknownFields) {
  val topic: String = topic

  val message: String = message

  /**
   * Checks a() first, then each field in turn; the first mismatch returns false.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBUserMessageCallback) return false
    if (a() != other.a()) return false
    if (topic != other.topic) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 as "unset". A genuine 0 hash is recomputed on every
    // call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Example: if a().hashCode() is 0, topic hashes to 1 and message to 2, the result goes
      // 0*37+1 = 1, then 1*37+2 = 39; Int overflow wraps silently.
      result = result * 37 + topic.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    elements += """topic=${b.a(topic)}"""
    elements += """message=${b.a(message)}"""
    return elements.joinToString(separator = ", ", prefix = "PBUserMessageCallback{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBUserMessageCallback> = PBUserMessageCallbackAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        PBUserMessageCallback::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
