/*
 * Holds one assortment row of a volume history as an immutable proto3 value, and PBVolumeHistory
 * stores a list of these in vhTotals, decoding and encoding them as field 3 through this class's
 * ADAPTER. Every property is a val and there is no copy method, so a changed row means calling the
 * constructor again. equals, hashCode and toString all read the same nine fields, and equals and
 * hashCode also read unknownFields.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Proto3 message. An absent string, volume or reportedToVh reads the same as one explicitly set to
 * its default.
 */
class PBVolumeHistoryAssortment (
    val assortmentNumber: String = "",
    val assortmentName: String = "",
    val volume: Double = 0.0,
    val lineId: String = "",
    val buyer: String = "",
    val connectedTradeOrderId: String = "",
    val mappingStatus: String = "",
    val reportedToVh: Boolean = false,
    val vhStatus: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBVolumeHistoryAssortment, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBVolumeHistoryAssortment) return false
        // Unrecognised bytes count toward equality, just as the known fields do.
        if (unknownFields != other.unknownFields) return false
        // Strings are compared by content. Because equals and hashCode read the same fields,
        // instances that compare equal also produce equal hashes.
        return assortmentNumber == other.assortmentNumber &&
            assortmentName == other.assortmentName &&
            volume == other.volume &&
            lineId == other.lineId &&
            buyer == other.buyer &&
            connectedTradeOrderId == other.connectedTradeOrderId &&
            mappingStatus == other.mappingStatus &&
            reportedToVh == other.reportedToVh &&
            vhStatus == other.vhStatus
    }

    /**
     * Same caching scheme as PBVolumeHistory: 0 marks an uncomputed hash, and each field folds in
     * as result * 37 + fieldHash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + assortmentName.hashCode()
            result = result * 37 + volume.hashCode()
            result = result * 37 + lineId.hashCode()
            result = result * 37 + buyer.hashCode()
            result = result * 37 + connectedTradeOrderId.hashCode()
            result = result * 37 + mappingStatus.hashCode()
            result = result * 37 + reportedToVh.hashCode()
            result = result * 37 + vhStatus.hashCode()
            // The stored value is returned on later calls without recomputing. This holds because
            // no field can change after construction.
            super.hashCode = result
        }
        return result
    }

    /**
     * Unlike PBVolumeHistory, every field is printed, defaults included. Strings go through
     * sanitize so their text is escaped before being joined with ", ".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "assortmentNumber=${sanitize(assortmentNumber)}"
        result += "assortmentName=${sanitize(assortmentName)}"
        // volume and reportedToVh are not strings, so they skip sanitize and print as their plain
        // Kotlin text.
        result += "volume=$volume"
        result += "lineId=${sanitize(lineId)}"
        result += "buyer=${sanitize(buyer)}"
        result += "connectedTradeOrderId=${sanitize(connectedTradeOrderId)}"
        result += "mappingStatus=${sanitize(mappingStatus)}"
        result += "reportedToVh=$reportedToVh"
        result += "vhStatus=${sanitize(vhStatus)}"
        return result.joinToString(", ", "PBVolumeHistoryAssortment{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Message's constructor receives this ADAPTER, so every instance shares one
         * VolumeHistoryAssortmentAdapter. It is built with the proto3 syntax and the
         * length-delimited encoding that an embedded message uses.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PBVolumeHistoryAssortment> = VolumeHistoryAssortmentAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            PBVolumeHistoryAssortment::class,
            Syntax.PROTO_3
        )
    }

  /**
   * This always throws, so the constructor is the only way to build an instance.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
