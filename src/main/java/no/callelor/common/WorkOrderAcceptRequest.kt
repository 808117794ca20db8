/*
 * Represents a work order acceptance as four strings: orgNum, orderID, workOrderFilename and role,
 * each empty when not given. Objects are immutable. Equality and hashing check a() first and then
 * the four fields, and the hash is stored once computed. Wire conversion goes through the
 * companion ADAPTER, a WorkOrderAcceptRequestAdapter set up for proto3 with length-delimited
 * encoding.
 */
package no.callelor.common

/**
 * Passing only some named arguments leaves the rest empty, and the adapter then leaves those
 * fields off the wire.
 */
class WorkOrderAcceptRequest(
    val orgNum: String = "",
    val orderID: String = "",
    val workOrderFilename: String = "",
    val role: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<WorkOrderAcceptRequest, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WorkOrderAcceptRequest) return false
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderID != other.orderID) return false
        if (workOrderFilename != other.workOrderFilename) return false
        if (role != other.role) return false
        return true
    }

    /**
     * Order matters: field hashes are folded in declaration order with multiplier 37, so the
     * orgNum hash is multiplied by 37 three more times than the role hash.
     */
    override fun hashCode(): Int {
        // The hash is cached in the base class; 0 means not computed yet.
        var result = super.hashCode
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

    /**
     * All four strings pass through sanitize before being joined with commas.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"""
        result += """orderID=${com.squareup.wire.internal.sanitize(orderID)}"""
        result += """workOrderFilename=${com.squareup.wire.internal.sanitize(workOrderFilename)}"""
        result += """role=${com.squareup.wire.internal.sanitize(role)}"""
        return result.joinToString(prefix = "WorkOrderAcceptRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<WorkOrderAcceptRequest> = WorkOrderAcceptRequestAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            WorkOrderAcceptRequest::class,
            com.squareup.wire.Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Builders are not supported, so any call throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
