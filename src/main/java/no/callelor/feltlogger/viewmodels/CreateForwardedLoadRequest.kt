/*
 * Holds four string fields and a list of CreateForwardedLoadAssortment messages as one proto3
 * message. CreateForwardedLoadRequestAdapter encodes and decodes it, and is held in ADAPTER and
 * passed to the superclass. The list goes through immutableCopyOf at construction. equals,
 * hashCode and toString read the stored field rather than the argument, comparing and hashing the
 * nested assortments through their own methods. Instances come only from the constructor, as
 * newBuilder always throws.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import okio.ByteString as f_2

class CreateForwardedLoadRequest(
        val orgNum: String = "",
        val orderId: String = "",
        val esriPolygonJson: String = "",
        val pickupLocationId: String = "",
        assortments: List<CreateForwardedLoadAssortment> = emptyList(),
        unknownFields: f_2 = okio.ByteString.EMPTY) : com.squareup.wire.Message<CreateForwardedLoadRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * immutableCopyOf is given the field name along with the list.
     */
    val assortments: List<CreateForwardedLoadAssortment> = com.squareup.wire.internal.immutableCopyOf("assortments", assortments)
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateForwardedLoadRequest) return false
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderId != other.orderId) return false
        if (esriPolygonJson != other.esriPolygonJson) return false
        if (pickupLocationId != other.pickupLocationId) return false
        // List equality compares size and each element in order, so the same assortments in
        // another order make the requests unequal.
        if (assortments != other.assortments) return false
        return true
    }


    /**
     * This uses the same cache as the other messages: 0 in super.hashCode means not computed. The list
     * hash calls each element's hashCode, which that element caches in turn.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + esriPolygonJson.hashCode()
            result = result * 37 + pickupLocationId.hashCode()
            result = result * 37 + assortments.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = ArrayList<String>()
        builder += "orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"
        builder += "orderId=${com.squareup.wire.internal.sanitize(orderId)}"
        builder += "esriPolygonJson=${com.squareup.wire.internal.sanitize(esriPolygonJson)}"
        builder += "pickupLocationId=${com.squareup.wire.internal.sanitize(pickupLocationId)}"
        // An empty list is left out of the text, while the four strings are always printed, even
        // when empty.
        if (assortments.isNotEmpty()) builder += "assortments=$assortments"
        return builder.joinToString(prefix = "PBCreateForwardedLoadRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<CreateForwardedLoadRequest> = CreateForwardedLoadRequestAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                CreateForwardedLoadRequest::class, com.squareup.wire.Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
