package no.callelor.feltlogger.viewmodels

import l.f_2

/**
 * Empty strings and an empty list are the proto3 defaults, and the adapter leaves such fields out.
 * A decoded request therefore cannot tell an unset field from an empty one.
 */
class CreateForwardedLoadRequest(
        val orgNum: String = "",
        val orderId: String = "",
        val esriPolygonJson: String = "",
        val pickupLocationId: String = "",
        assortments: List<CreateForwardedLoadAssortment> = emptyList(),
        unknownFields: f_2 = f_2.b) : com.c.a.r<CreateForwardedLoadRequest>(ADAPTER, unknownFields) {
    val assortments: List<CreateForwardedLoadAssortment> = com.c.a.a.b_2.a("assortments", assortments)
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateForwardedLoadRequest) return false
        if (a() != other.a()) return false
        if (orgNum != other.orgNum) return false
        if (orderId != other.orderId) return false
        if (esriPolygonJson != other.esriPolygonJson) return false
        if (pickupLocationId != other.pickupLocationId) return false
        if (assortments != other.assortments) return false
        return true
    }


    /**
     * This uses the same cache as the other messages: 0 in super.a means not computed. The list
     * hash calls each element's hashCode, which that element caches in turn.
     */
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + esriPolygonJson.hashCode()
            result = result * 37 + pickupLocationId.hashCode()
            result = result * 37 + assortments.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val builder = ArrayList<String>()
        builder += "orgNum=${com.c.a.a.b_2.a(orgNum)}"
        builder += "orderId=${com.c.a.a.b_2.a(orderId)}"
        builder += "esriPolygonJson=${com.c.a.a.b_2.a(esriPolygonJson)}"
        builder += "pickupLocationId=${com.c.a.a.b_2.a(pickupLocationId)}"
        // An empty list is left out of the text. Empty strings are always printed.
        if (assortments.isNotEmpty()) builder += "assortments=$assortments"
        return builder.joinToString(prefix = "PBCreateForwardedLoadRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.c.a.w<CreateForwardedLoadRequest> = CreateForwardedLoadRequestAdapter(com.c.a.f_2.LENGTH_DELIMITED,
                CreateForwardedLoadRequest::class, com.c.a.ag.PROTO_3)
    }
}
