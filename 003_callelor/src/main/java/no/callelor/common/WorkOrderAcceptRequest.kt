/*
 * Holds four string fields as an immutable proto3 message. It links to
 * WorkOrderAcceptRequestAdapter through the companion ADAPTER, which the constructor hands to the
 * Message base class together with unknownFields. equals, hashCode and toString each walk the same
 * four fields in constructor order, so a new field must be added to all three as well as to the
 * adapter.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class WorkOrderAcceptRequest(
  val orgNum: String = "",
  val orderID: String = "",
  val workOrderFilename: String = "",
  val role: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<WorkOrderAcceptRequest, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WorkOrderAcceptRequest) return false
    // a() is compared before any field, so two requests with equal strings but different a()
    // values are unequal.
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (orderID != other.orderID) return false
    if (workOrderFilename != other.workOrderFilename) return false
    if (role != other.role) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode caches the hash, with 0 meaning not yet computed. The value changes if a field is
    // added or reordered here.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orderID.hashCode()
      result = result * 37 + workOrderFilename.hashCode()
      result = result * 37 + role.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each string is passed through b.a before it is shown, unlike the booleans in
    // ValidateActivationResponse, which are printed directly.
    result += "orgNum=${b.a(orgNum)}"
    result += "orderID=${b.a(orderID)}"
    result += "workOrderFilename=${b.a(workOrderFilename)}"
    result += "role=${b.a(role)}"
    return result.joinToString(prefix = "WorkOrderAcceptRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: w<WorkOrderAcceptRequest> = WorkOrderAcceptRequestAdapter(
        f.LENGTH_DELIMITED,
        WorkOrderAcceptRequest::class,
        ag.PROTO_3
    )
  }

  /**
   * Always throws, so instances come only from the constructor, and a copy with one changed field
   * needs every field passed again.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
