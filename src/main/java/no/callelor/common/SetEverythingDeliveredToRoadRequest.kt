/*
 * Immutable proto3 message holding an optional ContractorOrder and a boolean, encoded through the
 * companion ADAPTER. equals and hashCode cover both fields plus unknownFields, and the hash is
 * cached in the base class after its first use.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class SetEverythingDeliveredToRoadRequest(
  val contractOrder: ContractorOrder? = null,
  val value_: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SetEverythingDeliveredToRoadRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  @Deprecated(
    message = "Builders are not available for this message",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The hidden deprecation stops Kotlin callers from calling this, and any call that still reaches
   * it throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetEverythingDeliveredToRoadRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (contractOrder != other.contractOrder) return false
    if (value_ != other.value_) return false
    return true
  }

  /**
   * Zero means "not yet computed", so a result that happens to be 0 is recomputed on every call. A
   * null contractOrder hashes as 0 through Kotlin's nullable hashCode.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + contractOrder.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // contractOrder is left out when it is null, but value_ is always printed, as in
    // SetEverythingDeliveredToRoadRequest{value_=false}.
    if (contractOrder != null) result += """contractOrder=$contractOrder"""
    result += """value_=$value_"""
    return result.joinToString(prefix = "SetEverythingDeliveredToRoadRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetEverythingDeliveredToRoadRequest> = 
        SetEverythingDeliveredToRoadRequestAdapter(FieldEncoding.LENGTH_DELIMITED,
        SetEverythingDeliveredToRoadRequest::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
