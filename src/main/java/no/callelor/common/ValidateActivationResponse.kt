/*
 * Carries six independent boolean flags as an immutable proto3 message and delegates encoding to
 * ValidateActivationResponseAdapter through the companion ADAPTER. The constructor enforces no
 * relation between the flags, so any combination can be built and compared, including all false or
 * several true. equals, hashCode and toString visit the flags in constructor order.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ValidateActivationResponse(
  val noSessionActive: Boolean = false,
  val invalidPhoneNumber: Boolean = false,
  val unknownPhoneNumber: Boolean = false,
  val invalidCode: Boolean = false,
  val success: Boolean = false,
  val missingOrg: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ValidateActivationResponse, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ValidateActivationResponse) return false
    // a() is checked before the flags, so responses with identical flags but a differing a() are
    // unequal.
    if (a() != other.a()) return false
    if (noSessionActive != other.noSessionActive) return false
    if (invalidPhoneNumber != other.invalidPhoneNumber) return false
    if (unknownPhoneNumber != other.unknownPhoneNumber) return false
    if (invalidCode != other.invalidCode) return false
    if (success != other.success) return false
    if (missingOrg != other.missingOrg) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means no hash is cached in super.hashCode yet. A result that is itself 0 is recomputed on
    // every call.
    if (result == 0) {
      result = a().hashCode()
      // Boolean.hashCode() gives 1231 for true and 1237 for false. If a().hashCode() were 5 and
      // noSessionActive were true, this step would yield 5 * 37 + 1231 = 1416. Later steps may
      // overflow Int and wrap around.
      result = result * 37 + noSessionActive.hashCode()
      result = result * 37 + invalidPhoneNumber.hashCode()
      result = result * 37 + unknownPhoneNumber.hashCode()
      result = result * 37 + invalidCode.hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + missingOrg.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Booleans are interpolated directly, without the b.a wrapping that the string-bearing
    // messages use.
    result += "noSessionActive=$noSessionActive"
    result += "invalidPhoneNumber=$invalidPhoneNumber"
    result += "unknownPhoneNumber=$unknownPhoneNumber"
    result += "invalidCode=$invalidCode"
    result += "success=$success"
    result += "missingOrg=$missingOrg"
    return result.joinToString(prefix = "ValidateActivationResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: w<ValidateActivationResponse> = ValidateActivationResponseAdapter(
        f.LENGTH_DELIMITED,
        ValidateActivationResponse::class,
        ag.PROTO_3
    )
  }

  /**
   * Always throws, so new values come only from the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
