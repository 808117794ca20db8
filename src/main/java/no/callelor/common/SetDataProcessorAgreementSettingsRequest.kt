/*
 * Carries an orgNum string and an enabled flag as an immutable proto3 Wire message, defaulting to
 * "" and false. Equality, a cached hash and a sanitized toString cover both fields plus
 * unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SetDataProcessorAgreementSettingsRequest(
  val orgNum: String = "",
  val enabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SetDataProcessorAgreementSettingsRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetDataProcessorAgreementSettingsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (enabled != other.enabled) return false
    return true
  }

  /**
   * The hash is computed once for any nonzero result and kept in the base class; it folds
   * unknownFields, orgNum and enabled together with multiplier 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + enabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${sanitize(orgNum)}"""
    result += """enabled=$enabled"""
    return result.joinToString(prefix = "SetDataProcessorAgreementSettingsRequest{", separator = ", ", postfix = "}")
  }

  /**
   * ADAPTER is the shared instance used for every encode and decode of this type, built as a
   * length-delimited proto3 adapter.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetDataProcessorAgreementSettingsRequest> =
        SetDataProcessorAgreementSettingsRequestAdapter(FieldEncoding.LENGTH_DELIMITED,
        SetDataProcessorAgreementSettingsRequest::class, Syntax.PROTO_3)
  }
}
