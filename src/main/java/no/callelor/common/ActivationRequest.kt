/*
 * Holds a single phone number string as an immutable protobuf message, along with the raw bytes of
 * any fields the decoder did not recognise. ActivationRequestAdapter, held in ADAPTER, turns it to
 * and from bytes. Equality, hashing and text output all cover the same two values.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ActivationRequest(
  phoneNumber: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ActivationRequest, Nothing>(ADAPTER, unknownFields) {
  val phoneNumber: String = phoneNumber

  /**
   * No builder exists, and calling this throws, so every instance comes from the constructor.
   */
  override fun newBuilder() = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActivationRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (phoneNumber != other.phoneNumber) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero in the inherited cache means the hash is not yet computed, so a hash that truly works
    // out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + phoneNumber.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """phoneNumber=${sanitize(phoneNumber)}"""
    return result.joinToString(prefix = "RequestActivationRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ActivationRequest> = ActivationRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ActivationRequest::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
