/*
 * Holds a proto3 response made of five boolean flags and three strings, with the companion ADAPTER
 * doing the encoding. Every field defaults to false or empty, which is also exactly what the
 * adapter leaves off the wire, so an all-default response encodes to nothing but its unknown
 * fields. Equality, hashing and toString walk the same eight fields in constructor order, each
 * preceded by the unknown fields where they are compared.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * All properties are read-only. The capitalised names are matched by the adapter's named arguments
 * in decode and by position in its redact, so renaming or reordering a parameter means changing
 * both calls.
 */
class ResolveWorkOrderStatusResponse(
  val invalidVsysFileListInput: Boolean = false,
  val FeatureDisabledForThisOrganisation: Boolean = false,
  val Filename: String = "",
  val FileNotFound: Boolean = false,
  val isPreCheck: Boolean = false,
  val preCheckAccepted: Boolean = false,
  val preCheckCollectionName: String = "",
  val preCheckGlobalId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResolveWorkOrderStatusResponse, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveWorkOrderStatusResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (invalidVsysFileListInput != other.invalidVsysFileListInput) return false
    if (FeatureDisabledForThisOrganisation != other.FeatureDisabledForThisOrganisation) return false
    if (Filename != other.Filename) return false
    if (FileNotFound != other.FileNotFound) return false
    if (isPreCheck != other.isPreCheck) return false
    if (preCheckAccepted != other.preCheckAccepted) return false
    if (preCheckCollectionName != other.preCheckCollectionName) return false
    if (preCheckGlobalId != other.preCheckGlobalId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Each step multiplies by 37 before adding the next field. A false flag adds
    // Boolean.hashCode() of 1237 and a true one adds 1231, so flipping FileNotFound alone changes
    // the running sum at that step by 6 before the remaining multiplications.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + invalidVsysFileListInput.hashCode()
      result = result * 37 + FeatureDisabledForThisOrganisation.hashCode()
      result = result * 37 + Filename.hashCode()
      result = result * 37 + FileNotFound.hashCode()
      result = result * 37 + isPreCheck.hashCode()
      result = result * 37 + preCheckAccepted.hashCode()
      result = result * 37 + preCheckCollectionName.hashCode()
      result = result * 37 + preCheckGlobalId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the request's toString, every field here is printed even at its default, and the
    // strings are passed through sanitize.
    result += """invalidVsysFileListInput=$invalidVsysFileListInput"""
    result += """FeatureDisabledForThisOrganisation=$FeatureDisabledForThisOrganisation"""
    result += """Filename=${sanitize(Filename)}"""
    result += """FileNotFound=$FileNotFound"""
    result += """isPreCheck=$isPreCheck"""
    result += """preCheckAccepted=$preCheckAccepted"""
    result += """preCheckCollectionName=${sanitize(preCheckCollectionName)}"""
    result += """preCheckGlobalId=${sanitize(preCheckGlobalId)}"""
    return result.joinToString(prefix = "ResolveWorkOrderStatusResponse{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ResolveWorkOrderStatusResponse> =
        ResolveWorkOrderStatusResponseAdapter(FieldEncoding.LENGTH_DELIMITED,
        ResolveWorkOrderStatusResponse::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
