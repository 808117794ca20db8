/*
 * Holds an immutable volume summary message with three Double volume totals, an updatedFromServer
 * value, four Int map-submission counters, an optional data table and three lists: rows, legends
 * and overlaps. Each list argument is stored through Wire's immutableCopyOf, so the message
 * exposes read-only lists. Serialization goes through the shared ADAPTER, a VolumeOverviewAdapter
 * built for length-delimited proto3 encoding. There is no builder, so new values are made with the
 * constructor. equals, hashCode and toString all cover the same fields together with
 * unknownFields, and the hash is cached in the Message base after the first computation.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.VolumeLegend
import okio.ByteString

/**
 * Every parameter defaults to zero, null or an empty list; unknownFields carries the bytes of
 * fields this class does not model and is passed to Message together with ADAPTER.
 */
class VolumeOverview(
    val producedVolume: Double = 0.0,
    val forwardedVolume: Double = 0.0,
    val mapForwardedVolume: Double = 0.0,
    rows: List<VolumeOverviewRow> = emptyList(),
    val updatedFromServer: Double = 0.0,
    val mapSubmissionQueuedCount: Int = 0,
    val mapSubmissionRetryCount: Int = 0,
    val mapSubmissionSentCount: Int = 0,
    val mapSubmissionManualCount: Int = 0,
    val dataTable: DataTable? = null,
    volumeLegends: List<VolumeLegend> = emptyList(),
    overlaps: List<ForwardedLoadOverlap> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<VolumeOverview, Nothing>(ADAPTER, unknownFields) {
    /**
     * The property shadows the constructor parameter of the same name, so inside the class rows
     * always refers to the stored list.
     */
    val rows: List<VolumeOverviewRow> = immutableCopyOf("rows", rows)

    val volumeLegends: List<VolumeLegend> = immutableCopyOf("volumeLegends", volumeLegends)

    val overlaps: List<ForwardedLoadOverlap> = immutableCopyOf("overlaps", overlaps)

    // This message has no builder
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Checks reference identity first, then unknownFields, then each field in declaration order,
     * and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VolumeOverview) return false
        if (unknownFields != other.unknownFields) return false
        if (producedVolume != other.producedVolume) return false
        if (forwardedVolume != other.forwardedVolume) return false
        if (mapForwardedVolume != other.mapForwardedVolume) return false
        if (rows != other.rows) return false
        if (updatedFromServer != other.updatedFromServer) return false
        if (mapSubmissionQueuedCount != other.mapSubmissionQueuedCount) return false
        if (mapSubmissionRetryCount != other.mapSubmissionRetryCount) return false
        if (mapSubmissionSentCount != other.mapSubmissionSentCount) return false
        if (mapSubmissionManualCount != other.mapSubmissionManualCount) return false
        if (dataTable != other.dataTable) return false
        if (volumeLegends != other.volumeLegends) return false
        if (overlaps != other.overlaps) return false
        return true
    }

    /**
     * The hash is cached in Message's hashCode field, and 0 means it has not been computed yet, so
     * a result that really is 0 is recomputed on every call. Each step multiplies by 37 and adds
     * the next field's hash, with a null dataTable counting as 0. For example, a running value of
     * 5 and a next hash of 2 give 5 * 37 + 2 = 187.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + producedVolume.hashCode()
            result = result * 37 + forwardedVolume.hashCode()
            result = result * 37 + mapForwardedVolume.hashCode()
            result = result * 37 + rows.hashCode()
            result = result * 37 + updatedFromServer.hashCode()
            result = result * 37 + mapSubmissionQueuedCount.hashCode()
            result = result * 37 + mapSubmissionRetryCount.hashCode()
            result = result * 37 + mapSubmissionSentCount.hashCode()
            result = result * 37 + mapSubmissionManualCount.hashCode()
            result = result * 37 + (dataTable?.hashCode() ?: 0)
            result = result * 37 + volumeLegends.hashCode()
            result = result * 37 + overlaps.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Scalar fields are always listed, even when zero. Empty lists and a null dataTable are left
     * out, so output looks like PBVolumeOverview{producedVolume=0.0, forwardedVolume=0.0, ...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """producedVolume=$producedVolume"""
        result += """forwardedVolume=$forwardedVolume"""
        result += """mapForwardedVolume=$mapForwardedVolume"""
        if (rows.isNotEmpty()) result += """rows=$rows"""
        result += """updatedFromServer=$updatedFromServer"""
        result += """mapSubmissionQueuedCount=$mapSubmissionQueuedCount"""
        result += """mapSubmissionRetryCount=$mapSubmissionRetryCount"""
        result += """mapSubmissionSentCount=$mapSubmissionSentCount"""
        result += """mapSubmissionManualCount=$mapSubmissionManualCount"""
        if (dataTable != null) result += """dataTable=$dataTable"""
        if (volumeLegends.isNotEmpty()) result += """volumeLegends=$volumeLegends"""
        if (overlaps.isNotEmpty()) result += """overlaps=$overlaps"""
        return result.joinToString(", ", prefix = "PBVolumeOverview{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VolumeOverview> =
            VolumeOverviewAdapter(FieldEncoding.LENGTH_DELIMITED, VolumeOverview::class, Syntax.PROTO_3)

        /**
         * A fixed version number for Java serialization of this message class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
