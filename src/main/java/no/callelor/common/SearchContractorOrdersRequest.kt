/*
 * Holds the five search parameters of a contractor order query as an immutable proto3 Wire
 * message. Unset values default to "" or false, and wire data it does not recognize stays in
 * unknownFields. Equality, hashing and toString cover every field, and the companion ADAPTER
 * converts the message to and from bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SearchContractorOrdersRequest(
  val orgNum: String = "",
  val freeText: String = "",
  val departmentFilter: String = "",
  val everythingProduced: Boolean = false,
  val everythingDeliveredToRoad: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SearchContractorOrdersRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Instances come only from the constructor or from ADAPTER decode; asking for a builder throws
   * AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchContractorOrdersRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (freeText != other.freeText) return false
    if (departmentFilter != other.departmentFilter) return false
    if (everythingProduced != other.everythingProduced) return false
    if (everythingDeliveredToRoad != other.everythingDeliveredToRoad) return false
    return true
  }

  /**
   * The hash is cached in the Message base field, where 0 means not yet computed, so a hash that
   * truly comes out as 0 is recomputed on every call. Each step multiplies by 37 before adding the
   * next field, so the order of fields changes the result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + freeText.hashCode()
      result = result * 37 + departmentFilter.hashCode()
      result = result * 37 + everythingProduced.hashCode()
      result = result * 37 + everythingDeliveredToRoad.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${sanitize(orgNum)}"""
    result += """freeText=${sanitize(freeText)}"""
    result += """departmentFilter=${sanitize(departmentFilter)}"""
    result += """everythingProduced=$everythingProduced"""
    result += """everythingDeliveredToRoad=$everythingDeliveredToRoad"""
    return result.joinToString(prefix = "SearchContractorOrdersRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SearchContractorOrdersRequest> = SearchContractorOrdersRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED, SearchContractorOrdersRequest::class, Syntax.PROTO_3)
  }
}
