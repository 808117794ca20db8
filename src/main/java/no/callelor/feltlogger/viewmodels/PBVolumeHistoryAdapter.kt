/*
 * Converts PBVolumeHistory to and from protobuf wire bytes. decode reads tags in a loop into local
 * defaults and then calls the constructor once. The two encode methods write the same fields, one
 * front to back and one for a writer that fills its buffer from the end, and encodedSize adds up
 * exactly what they write. All three skip a scalar at its default (0, 0.0, false), a null nested
 * message and an empty list, so a default field costs no bytes and decodes back to the same
 * default.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.VolumeLegend

/**
 * The type URL and the .proto file name are passed to the base ProtoAdapter as metadata, and the
 * null is the identity value given to its constructor.
 */
class PBVolumeHistoryAdapter (
    fieldEncoding: FieldEncoding,
    type: KClass<PBVolumeHistory>,
    syntax: Syntax,
) : ProtoAdapter<PBVolumeHistory>(
    fieldEncoding,
    type,
    "type.googleapis.com/mobile.PBVolumeHistory",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
    /**
     * Any field absent from the input keeps its local default. Repeated tags 1, 3 and 10 append
     * one element per occurrence, so input order is kept. For scalar and nested-message tags, a
     * later occurrence replaces an earlier one: two tag-4 values of 3 then 7 give
     * confirmedGroupCount 7.
     */
    override fun decode(reader: ProtoReader): PBVolumeHistory {
        val entries = mutableListOf<VolumeHistoryEntry>()
        var vhTotalVolume = 0.0
        val vhTotals = mutableListOf<PBVolumeHistoryAssortment>()
        var confirmedGroupCount = 0
        var updatedFromServer = 0.0
        var vhAvailable = false
        var hasUnlinkedForwardedMessages = false
        var totalsTable: DataTable? = null
        var totalVolumeLegend: VolumeLegend? = null
        val overlaps = mutableListOf<ForwardedLoadOverlap>()
        // forEachTag reads until the message ends and returns the bytes that readUnknownField
        // recorded. Any tag not listed here therefore survives a decode and is written back out by
        // encode.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> entries += VolumeHistoryEntry.ADAPTER.decode(reader)
                2 -> vhTotalVolume = ProtoAdapter.DOUBLE.decode(reader).toDouble()
                3 -> vhTotals += PBVolumeHistoryAssortment.ADAPTER.decode(reader)
                4 -> confirmedGroupCount = ProtoAdapter.INT32.decode(reader).toInt()
                5 -> updatedFromServer = ProtoAdapter.DOUBLE.decode(reader).toDouble()
                6 -> vhAvailable = ProtoAdapter.BOOL.decode(reader)
                7 -> hasUnlinkedForwardedMessages = ProtoAdapter.BOOL.decode(reader)
                8 -> totalsTable = DataTable.ADAPTER.decode(reader)
                9 -> totalVolumeLegend = VolumeLegend.ADAPTER.decode(reader)
                10 -> overlaps += ForwardedLoadOverlap.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBVolumeHistory(entries, vhTotalVolume, vhTotals, confirmedGroupCount, updatedFromServer, vhAvailable, hasUnlinkedForwardedMessages, totalsTable, totalVolumeLegend, overlaps, unknownFields)
    }

    // The reverse writer emits fields from last to first
    override fun encode(writer: ReverseProtoWriter, value: PBVolumeHistory) {
        // Unknown bytes are written first here so that they land after field 10 in the finished
        // output, matching the forward encode. Any change to field order must be mirrored in
        // reverse in this method.
        writer.writeBytes(value.unknownFields)
        ForwardedLoadOverlap.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.overlaps)
        if (value.totalVolumeLegend != null) VolumeLegend.ADAPTER.encodeWithTag(writer, 9, value.totalVolumeLegend)
        if (value.totalsTable != null) DataTable.ADAPTER.encodeWithTag(writer, 8, value.totalsTable)
        if (value.hasUnlinkedForwardedMessages) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.hasUnlinkedForwardedMessages)
        if (value.vhAvailable) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.vhAvailable)
        if (!value.updatedFromServer.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.updatedFromServer)
        if (value.confirmedGroupCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.confirmedGroupCount)
        PBVolumeHistoryAssortment.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.vhTotals)
        if (!value.vhTotalVolume.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.vhTotalVolume)
        VolumeHistoryEntry.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.entries)
    }

    /**
     * Fields go out in tag order 1 to 10, followed by the preserved unknown bytes.
     */
    override fun encode(writer: ProtoWriter, value: PBVolumeHistory) {
        VolumeHistoryEntry.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.entries)
        if (!value.vhTotalVolume.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.vhTotalVolume)
        PBVolumeHistoryAssortment.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.vhTotals)
        if (value.confirmedGroupCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.confirmedGroupCount)
        if (!value.updatedFromServer.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.updatedFromServer)
        if (value.vhAvailable) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.vhAvailable)
        if (value.hasUnlinkedForwardedMessages) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.hasUnlinkedForwardedMessages)
        if (value.totalsTable != null) DataTable.ADAPTER.encodeWithTag(writer, 8, value.totalsTable)
        if (value.totalVolumeLegend != null) VolumeLegend.ADAPTER.encodeWithTag(writer, 9, value.totalVolumeLegend)
        ForwardedLoadOverlap.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.overlaps)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Each term repeats the matching skip condition in encode, so the sum equals the number of
     * bytes written. If a rule is changed in one method but not here, this size no longer matches
     * what encode produces.
     */
    override fun encodedSize(value: PBVolumeHistory) = value.unknownFields.size +
        VolumeHistoryEntry.ADAPTER.asRepeated().encodedSizeWithTag(1, value.entries) +
        (if (!value.vhTotalVolume.equals(0.0)) ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.vhTotalVolume) else 0) +
        PBVolumeHistoryAssortment.ADAPTER.asRepeated().encodedSizeWithTag(3, value.vhTotals) +
        (if (value.confirmedGroupCount != 0) ProtoAdapter.INT32.encodedSizeWithTag(4, value.confirmedGroupCount) else 0) +
        (if (!value.updatedFromServer.equals(0.0)) ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.updatedFromServer) else 0) +
        (if (value.vhAvailable) ProtoAdapter.BOOL.encodedSizeWithTag(6, value.vhAvailable) else 0) +
        (if (value.hasUnlinkedForwardedMessages) ProtoAdapter.BOOL.encodedSizeWithTag(7, value.hasUnlinkedForwardedMessages) else 0) +
        (if (value.totalsTable != null) DataTable.ADAPTER.encodedSizeWithTag(8, value.totalsTable) else 0) +
        (if (value.totalVolumeLegend != null) VolumeLegend.ADAPTER.encodedSizeWithTag(9, value.totalVolumeLegend) else 0) +
        ForwardedLoadOverlap.ADAPTER.asRepeated().encodedSizeWithTag(10, value.overlaps)

  /**
   * Returns the message unchanged, so no field is hidden when a redacted copy is requested.
   */
  override fun redact(value: PBVolumeHistory): PBVolumeHistory = value
}
