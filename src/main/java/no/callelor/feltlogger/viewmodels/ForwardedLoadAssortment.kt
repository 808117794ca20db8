/*
 * Holds one forwarded-load assortment as a Wire proto3 message with nine properties: seven
 * strings, a Double volume and a Boolean. The constructor hands the companion ADAPTER and the
 * unknown-field bytes to the Wire Message base class. equals, hashCode and toString each walk the
 * properties in the same declaration order, and hashCode keeps its result in the base class's
 * cache. Instances are immutable, and newBuilder is refused.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import okio.ByteString as f_2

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
        unknownFields: f_2 = okio.ByteString.EMPTY) : com.squareup.wire.Message<ForwardedLoadAssortment, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every property compared here also feeds hashCode below. A new field has to be added to
     * equals, hashCode and toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ForwardedLoadAssortment) return false
        // Unknown fields are compared first, so two messages with identical properties but
        // different unknown bytes are unequal.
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
     * The hash is cached in super.hashCode, and 0 means not computed. volume goes through Double.hashCode
     * and reportedToVh through Boolean.hashCode, which gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Each step multiplies by 37 before adding, so the same values in swapped properties,
            // such as assortmentNumber and lineId, usually give different hashes.
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + assortmentName.hashCode()
            result = result * 37 + volume.hashCode()
            result = result * 37 + lineId.hashCode()
            result = result * 37 + buyer.hashCode()
            result = result * 37 + connectedTradeOrderId.hashCode()
            result = result * 37 + mappingStatus.hashCode()
            result = result * 37 + reportedToVh.hashCode()
            result = result * 37 + vhStatus.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every property is printed, even at its default, so a default instance shows volume=0.0 and
     * reportedToVh=false.
     */
    override fun toString(): String {
        val builder = ArrayList<String>()
        builder += "assortmentNumber=${com.squareup.wire.internal.sanitize(assortmentNumber)}"
        builder += "assortmentName=${com.squareup.wire.internal.sanitize(assortmentName)}"
        // Double and Boolean values are printed as they are. Only the strings pass through b_2.a.
        builder += "volume=$volume"
        builder += "lineId=${com.squareup.wire.internal.sanitize(lineId)}"
        builder += "buyer=${com.squareup.wire.internal.sanitize(buyer)}"
        builder += "connectedTradeOrderId=${com.squareup.wire.internal.sanitize(connectedTradeOrderId)}"
        builder += "mappingStatus=${com.squareup.wire.internal.sanitize(mappingStatus)}"
        builder += "reportedToVh=$reportedToVh"
        builder += "vhStatus=${com.squareup.wire.internal.sanitize(vhStatus)}"
        return builder.joinToString(prefix = "PBForwardedLoadAssortment{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ForwardedLoadAssortment> = PBForwardedLoadAssortmentAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                ForwardedLoadAssortment::class, com.squareup.wire.Syntax.PROTO_3)
    }

  /**
   * Always throws, so a changed copy has to be built through the constructor with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
