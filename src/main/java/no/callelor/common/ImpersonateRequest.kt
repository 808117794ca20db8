/*
 * Holds an immutable protobuf message with an impersonate flag, an authServerUrl string and any
 * unknown fields kept from decoding. Serialization goes through the companion object's
 * ImpersonateRequestAdapter, and equals and hashCode cover both declared fields as well as the
 * unknown fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ImpersonateRequest(
  val impersonate: Boolean = false,
  val authServerUrl: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ImpersonateRequest, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is ImpersonateRequest) return false
    // Unknown fields take part in equality, so messages whose declared values match but whose
    // extra bytes differ are not equal.
    if (unknownFields != other.unknownFields) return false
    if (impersonate != other.impersonate) return false
    if (authServerUrl != other.authServerUrl) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed, so a true hash of 0 is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + impersonate.hashCode()
      result = result * 37 + authServerUrl.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """impersonate=$impersonate"""
    // The URL goes through sanitize before it is joined into the text, and both fields are printed
    // even at their defaults.
    result += """authServerUrl=${sanitize(authServerUrl)}"""
    return result.joinToString(prefix = "ImpersonateRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: kotlin.Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ImpersonateRequest> = ImpersonateRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ImpersonateRequest::class,
      Syntax.PROTO_3)
  }
}
