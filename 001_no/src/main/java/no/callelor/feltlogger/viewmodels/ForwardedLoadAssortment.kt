package no.callelor.feltlogger.viewmodels

import l.f_2

/**
 * Defaults are the proto3 zero values: "", 0.0 and false.
 */
class ForwardedLoadAssortment(
        val assortmentNumber: String = "",
        val assortmentName: String = "",
        val volume: Double = 0.0,
        val lineId: String = "",
        val buyer: String = "",
        val connectedTradeOrderId: String = "",
        val mappingStatus: String = "",
        val reportedToVh: Boolean = false,
        val vhStatus: String = "",
        unknownFields: f_2 = f_2.b) : com.c.a.r<ForwardedLoadAssortment>(ADAPTER, unknownFields) {
    /**
     * Every property compared here also feeds hashCode below. A new field has to be added to
     * equals, hashCode and toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ForwardedLoadAssortment) return false
        if (a() != other.a()) return false
        if (assortmentNumber != other.assortmentNumber) return false
        if (assortmentName != other.assortmentName) return false
        if (volume != other.volume) return false
        if (lineId != other.lineId) return false
        if (buyer != other.buyer) return false
        if (connectedTradeOrderId != other.connectedTradeOrderId) return false
        if (mappingStatus != other.mappingStatus) return false
        if (reportedToVh != other.reportedToVh) return false
        if (vhStatus != other.vhStatus) return false
        return true
    }


    /**
     * The hash is cached in super.a, and 0 means not computed. volume goes through Double.hashCode
     * and reportedToVh through Boolean.hashCode, which gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + assortmentName.hashCode()
            result = result * 37 + volume.hashCode()
            result = result * 37 + lineId.hashCode()
            result = result * 37 + buyer.hashCode()
            result = result * 37 + connectedTradeOrderId.hashCode()
            result = result * 37 + mappingStatus.hashCode()
            result = result * 37 + reportedToVh.hashCode()
            result = result * 37 + vhStatus.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val builder = ArrayList<String>()
        builder += "assortmentNumber=${com.c.a.a.b_2.a(assortmentNumber)}"
        builder += "assortmentName=${com.c.a.a.b_2.a(assortmentName)}"
        // Double and Boolean values are printed as they are. Only the strings pass through b_2.a.
        builder += "volume=$volume"
        builder += "lineId=${com.c.a.a.b_2.a(lineId)}"
        builder += "buyer=${com.c.a.a.b_2.a(buyer)}"
        builder += "connectedTradeOrderId=${com.c.a.a.b_2.a(connectedTradeOrderId)}"
        builder += "mappingStatus=${com.c.a.a.b_2.a(mappingStatus)}"
        builder += "reportedToVh=$reportedToVh"
        builder += "vhStatus=${com.c.a.a.b_2.a(vhStatus)}"
        return builder.joinToString(prefix = "PBForwardedLoadAssortment{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.c.a.w<ForwardedLoadAssortment> = PBForwardedLoadAssortmentAdapter(com.c.a.f_2.LENGTH_DELIMITED,
                ForwardedLoadAssortment::class, com.c.a.ag.PROTO_3)
    }
}
