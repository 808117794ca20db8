/*
 * Holds one immutable protobuf message of volume-history data: three repeated lists, scalar totals
 * and flags, two optional nested messages, and any unrecognised bytes kept in unknownFields.
 * Construction copies the lists into read-only form. The companion ADAPTER converts between this
 * object and wire bytes, and equals, hashCode and toString all cover the same ten fields. There is
 * no builder, so a changed value is made with copy, which runs the constructor again.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.VolumeLegend
import okio.ByteString

class PBVolumeHistory(
    entries: List<VolumeHistoryEntry> = emptyList(),
    val vhTotalVolume: Double = 0.0,
    vhTotals: List<PBVolumeHistoryAssortment> = emptyList(),
    val confirmedGroupCount: Int = 0,
    val updatedFromServer: Double = 0.0,
    val vhAvailable: Boolean = false,
    val hasUnlinkedForwardedMessages: Boolean = false,
    val totalsTable: DataTable? = null,
    val totalVolumeLegend: VolumeLegend? = null,
    overlaps: List<ForwardedLoadOverlap> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBVolumeHistory, Nothing>(ADAPTER, unknownFields) {

    // Repeated fields are stored as immutable copies
    val entries: List<VolumeHistoryEntry> = immutableCopyOf("entries", entries)
    val vhTotals: List<PBVolumeHistoryAssortment> = immutableCopyOf("vhTotals", vhTotals)
    val overlaps: List<ForwardedLoadOverlap> = immutableCopyOf("overlaps", overlaps)

    companion object {
        private const val serialVersionUID: Long = 0L

        // @JvmField exposes ADAPTER as a plain static field for Java callers. PROTO_3 matches the
        // adapter's encode methods, which skip scalars left at their default.
        @JvmField
        val ADAPTER: ProtoAdapter<PBVolumeHistory> = PBVolumeHistoryAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            PBVolumeHistory::class,
            Syntax.PROTO_3
        )
    }

    /**
     * Unknown fields are compared first, so two messages with equal visible values but different
     * unrecognised bytes are unequal. Nested messages and list elements compare through their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBVolumeHistory) return false
        if (unknownFields != other.unknownFields) return false
        return entries == other.entries &&
            vhTotalVolume == other.vhTotalVolume &&
            vhTotals == other.vhTotals &&
            confirmedGroupCount == other.confirmedGroupCount &&
            updatedFromServer == other.updatedFromServer &&
            vhAvailable == other.vhAvailable &&
            hasUnlinkedForwardedMessages == other.hasUnlinkedForwardedMessages &&
            totalsTable == other.totalsTable &&
            totalVolumeLegend == other.totalVolumeLegend &&
            overlaps == other.overlaps
    }

    /**
     * The hash is cached in the base class's hashCode field, where 0 means not yet computed. Each
     * field is folded in with multiplier 37 in declaration order, and a null nested message adds
     * 0. A message whose hash comes out as exactly 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + entries.hashCode()
            result = result * 37 + vhTotalVolume.hashCode()
            result = result * 37 + vhTotals.hashCode()
            result = result * 37 + confirmedGroupCount.hashCode()
            result = result * 37 + updatedFromServer.hashCode()
            result = result * 37 + vhAvailable.hashCode()
            result = result * 37 + hasUnlinkedForwardedMessages.hashCode()
            result = result * 37 + (totalsTable?.hashCode() ?: 0)
            result = result * 37 + (totalVolumeLegend?.hashCode() ?: 0)
            result = result * 37 + overlaps.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Empty lists and null nested messages are left out, but scalars are always printed even at
     * their defaults. For example, a default message prints PBVolumeHistory{vhTotalVolume=0.0,
     * confirmedGroupCount=0, updatedFromServer=0.0, vhAvailable=false,
     * hasUnlinkedForwardedMessages=false}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (entries.isNotEmpty()) result += "entries=$entries"
        result += "vhTotalVolume=$vhTotalVolume"
        if (vhTotals.isNotEmpty()) result += "vhTotals=$vhTotals"
        result += "confirmedGroupCount=$confirmedGroupCount"
        result += "updatedFromServer=$updatedFromServer"
        result += "vhAvailable=$vhAvailable"
        result += "hasUnlinkedForwardedMessages=$hasUnlinkedForwardedMessages"
        if (totalsTable != null) result +="totalsTable=$totalsTable"
        if (totalVolumeLegend != null) result +="totalVolumeLegend=$totalVolumeLegend"
        if (overlaps.isNotEmpty()) result += "overlaps=$overlaps"
        return result.joinToString(", ", "PBVolumeHistory{", "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(vhAvailable = true) changes only that
     * flag and keeps unknownFields. Any lists passed in are copied again by the constructor.
     */
    fun copy(
        entries: List<VolumeHistoryEntry> = this.entries,
        vhTotalVolume: Double = this.vhTotalVolume,
        vhTotals: List<PBVolumeHistoryAssortment> = this.vhTotals,
        confirmedGroupCount: Int = this.confirmedGroupCount,
        updatedFromServer: Double = this.updatedFromServer,
        vhAvailable: Boolean = this.vhAvailable,
        hasUnlinkedForwardedMessages: Boolean = this.hasUnlinkedForwardedMessages,
        totalsTable: DataTable? = this.totalsTable,
        totalVolumeLegend: VolumeLegend? = this.totalVolumeLegend,
        overlaps: List<ForwardedLoadOverlap> = this.overlaps,
        unknownFields: ByteString = this.unknownFields
    ): PBVolumeHistory = PBVolumeHistory(entries, vhTotalVolume, vhTotals, confirmedGroupCount, updatedFromServer, vhAvailable, hasUnlinkedForwardedMessages, totalsTable, totalVolumeLegend, overlaps, unknownFields)

  /**
   * Always throws, so callers must use copy to derive a modified message.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
