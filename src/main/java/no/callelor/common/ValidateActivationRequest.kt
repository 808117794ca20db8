/*
 * Immutable proto3 request pairing a phone number with a numeric code, encoded by
 * ValidateActivationRequestAdapter through the companion ADAPTER. Equality and the cached hash
 * include unknownFields as well as both fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ValidateActivationRequest(
  val phoneNumber: String = "",
  val code: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ValidateActivationRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  @Deprecated(
    message = "Builders are not available for this message",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ValidateActivationRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (phoneNumber != other.phoneNumber) return false
    if (code != other.code) return false
    return true
  }

  /**
   * Long.hashCode combines the high and low 32 bits with xor, so a code of 5 contributes 5. A
   * total of 0 is recomputed on each call, since 0 means "unset".
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + phoneNumber.hashCode()
      result = result * 37 + code.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // phoneNumber goes through sanitize, while code is a number and is printed directly, for
    // example code=0 for the default.
    result += """phoneNumber=${sanitize(phoneNumber)}"""
    result += """code=$code"""
    return result.joinToString(prefix = "ValidateActivationRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ValidateActivationRequest> = ValidateActivationRequestAdapter(
        FieldEncoding.LENGTH_DELIMITED, ValidateActivationRequest::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
