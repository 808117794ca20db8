/*
 * Holds two boolean flags and a Failure string as an immutable proto3 message, encoded through
 * WorkOrderAcceptResponseAdapter held in the companion ADAPTER. equals, hashCode and toString each
 * cover a() and the three fields in constructor order, so a new field has to be added to all of
 * them.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class WorkOrderAcceptResponse(
  val FeatureIsDisabled: Boolean = false,
  val Accepted: Boolean = false,
  val Failure: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<WorkOrderAcceptResponse, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WorkOrderAcceptResponse) return false
    // a() is compared first, so matching fields alone do not make two responses equal.
    if (a() != other.a()) return false
    if (FeatureIsDisabled != other.FeatureIsDisabled) return false
    if (Accepted != other.Accepted) return false
    if (Failure != other.Failure) return false
    return true
  }

  /**
   * Zero marks the cached hash in super.hashCode as unset. A true hash of 0 is recomputed each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + FeatureIsDisabled.hashCode()
      result = result * 37 + Accepted.hashCode()
      result = result * 37 + Failure.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "FeatureIsDisabled=$FeatureIsDisabled"
    result += "Accepted=$Accepted"
    // Only the string field is wrapped in b.a; the two booleans print as true or false.
    result += "Failure=${b.a(Failure)}"
    return result.joinToString(prefix = "WorkOrderAcceptResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: w<WorkOrderAcceptResponse> = WorkOrderAcceptResponseAdapter(
        f.LENGTH_DELIMITED,
        WorkOrderAcceptResponse::class,
        ag.PROTO_3
    )
  }

  /**
   * Always throws, so calling the constructor with named arguments is the only way to build a
   * changed copy.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
