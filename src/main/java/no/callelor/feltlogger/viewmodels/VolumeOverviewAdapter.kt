/*
 * Reads and writes the volume overview in protobuf wire format: nine scalar fields, one optional
 * nested DataTable and three repeated message fields, under tags one to twelve. decode appends
 * each occurrence of a repeated tag to its list and lets the last occurrence of any other tag win.
 * Both encode paths skip scalars at their proto3 default and write nothing for empty lists, so
 * encodedSize has to mirror those same tests. Unknown tags are carried through in unknownFields
 * and end up after the known fields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.VolumeLegend

class VolumeOverviewAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<VolumeOverview>,
    syntax: Syntax,
) : ProtoAdapter<VolumeOverview>(fieldEncoding, type, "type.googleapis.com/mobile.PBVolumeOverview", syntax, null, "mobile_viewmodels.proto") {
    /**
     * A stream with no fields decodes to zeros, empty lists and a null dataTable.
     */
    override fun decode(reader: ProtoReader): VolumeOverview {
        var producedVolume = 0.0
        var forwardedVolume = 0.0
        var mapForwardedVolume = 0.0
        // Rows, legends and overlaps grow by one element per occurrence of their tag, in stream
        // order, so three tag-4 entries give three rows.
        val rows = mutableListOf<VolumeOverviewRow>()
        var updatedFromServer = 0.0
        var mapSubmissionQueuedCount = 0
        var mapSubmissionRetryCount = 0
        var mapSubmissionSentCount = 0
        var mapSubmissionManualCount = 0
        // This stays null until tag 10 appears; a second tag 10 replaces the first table rather
        // than merging into it.
        var dataTable: DataTable? = null
        val volumeLegends = mutableListOf<VolumeLegend>()
        val overlaps = mutableListOf<ForwardedLoadOverlap>()
        // The unknown fields that forEachTag returns hold only the tags that fell to
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> producedVolume = DOUBLE.decode(reader)
                2 -> forwardedVolume = DOUBLE.decode(reader)
                3 -> mapForwardedVolume = DOUBLE.decode(reader)
                4 -> rows += VolumeOverviewRow.ADAPTER.decode(reader)
                5 -> updatedFromServer = DOUBLE.decode(reader)
                6 -> mapSubmissionQueuedCount = INT32.decode(reader)
                7 -> mapSubmissionRetryCount = INT32.decode(reader)
                8 -> mapSubmissionSentCount = INT32.decode(reader)
                9 -> mapSubmissionManualCount = INT32.decode(reader)
                10 -> dataTable = DataTable.ADAPTER.decode(reader)
                11 -> volumeLegends += VolumeLegend.ADAPTER.decode(reader)
                12 -> overlaps += ForwardedLoadOverlap.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        // The arguments are positional, so their order has to match VolumeOverview's constructor;
        // swapping two same-typed fields, such as two of the four counts, would still compile.
        return VolumeOverview(producedVolume, forwardedVolume, mapForwardedVolume, rows, updatedFromServer, mapSubmissionQueuedCount,
            mapSubmissionRetryCount, mapSubmissionSentCount, mapSubmissionManualCount, dataTable, volumeLegends, overlaps, unknownFields)
    }

    /**
     * Fields go out in tag order, with the unknown fields last.
     */
    override fun encode(writer: ProtoWriter, value: VolumeOverview) {
        // equals keeps -0.0 apart from 0.0, so -0.0 is written while 0.0 is left out as the
        // default.
        if (!value.producedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 1, value.producedVolume)
        if (!value.forwardedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 2, value.forwardedVolume)
        if (!value.mapForwardedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 3, value.mapForwardedVolume)
        // asRepeated writes one tagged element per row and nothing for an empty list, so no
        // default check is needed here.
        VolumeOverviewRow.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rows)
        if (!value.updatedFromServer.equals(0.0)) DOUBLE.encodeWithTag(writer, 5, value.updatedFromServer)
        if (value.mapSubmissionQueuedCount != 0) INT32.encodeWithTag(writer, 6, value.mapSubmissionQueuedCount)
        if (value.mapSubmissionRetryCount != 0) INT32.encodeWithTag(writer, 7, value.mapSubmissionRetryCount)
        if (value.mapSubmissionSentCount != 0) INT32.encodeWithTag(writer, 8, value.mapSubmissionSentCount)
        if (value.mapSubmissionManualCount != 0) INT32.encodeWithTag(writer, 9, value.mapSubmissionManualCount)
        // A null table is left out, but a present table is written even when all its fields are
        // defaults, so it decodes back as non-null.
        if (value.dataTable != null) DataTable.ADAPTER.encodeWithTag(writer, 10, value.dataTable)
        VolumeLegend.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.volumeLegends)
        ForwardedLoadOverlap.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.overlaps)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer prepends, so writing the unknown fields first and then tags twelve down
     * to one yields the same byte order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: VolumeOverview) {
        writer.writeBytes(value.unknownFields)
        ForwardedLoadOverlap.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.overlaps)
        VolumeLegend.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.volumeLegends)
        if (value.dataTable != null) DataTable.ADAPTER.encodeWithTag(writer, 10, value.dataTable)
        if (value.mapSubmissionManualCount != 0) INT32.encodeWithTag(writer, 9, value.mapSubmissionManualCount)
        if (value.mapSubmissionSentCount != 0) INT32.encodeWithTag(writer, 8, value.mapSubmissionSentCount)
        if (value.mapSubmissionRetryCount != 0) INT32.encodeWithTag(writer, 7, value.mapSubmissionRetryCount)
        if (value.mapSubmissionQueuedCount != 0) INT32.encodeWithTag(writer, 6, value.mapSubmissionQueuedCount)
        if (!value.updatedFromServer.equals(0.0)) DOUBLE.encodeWithTag(writer, 5, value.updatedFromServer)
        VolumeOverviewRow.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rows)
        if (!value.mapForwardedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 3, value.mapForwardedVolume)
        if (!value.forwardedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 2, value.forwardedVolume)
        if (!value.producedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 1, value.producedVolume)
    }

    /**
     * This is the sum of what encode writes, term by term with the same tests; the repeated
     * adapters add nothing for empty lists.
     */
    override fun encodedSize(value: VolumeOverview) = value.unknownFields.size +
        (if (!value.producedVolume.equals(0.0)) DOUBLE.encodedSizeWithTag(1, value.producedVolume) else 0) +
        (if (!value.forwardedVolume.equals(0.0)) DOUBLE.encodedSizeWithTag(2, value.forwardedVolume) else 0) +
        (if (!value.mapForwardedVolume.equals(0.0)) DOUBLE.encodedSizeWithTag(3, value.mapForwardedVolume) else 0) +
        VolumeOverviewRow.ADAPTER.asRepeated().encodedSizeWithTag(4, value.rows) +
        (if (!value.updatedFromServer.equals(0.0)) DOUBLE.encodedSizeWithTag(5, value.updatedFromServer) else 0) +
        (if (value.mapSubmissionQueuedCount != 0) INT32.encodedSizeWithTag(6, value.mapSubmissionQueuedCount) else 0) +
        (if (value.mapSubmissionRetryCount != 0) INT32.encodedSizeWithTag(7, value.mapSubmissionRetryCount) else 0) +
        (if (value.mapSubmissionSentCount != 0) INT32.encodedSizeWithTag(8, value.mapSubmissionSentCount) else 0) +
        (if (value.mapSubmissionManualCount != 0) INT32.encodedSizeWithTag(9, value.mapSubmissionManualCount) else 0) +
        (if (value.dataTable != null) DataTable.ADAPTER.encodedSizeWithTag(10, value.dataTable) else 0) +
        VolumeLegend.ADAPTER.asRepeated().encodedSizeWithTag(11, value.volumeLegends) +
        ForwardedLoadOverlap.ADAPTER.asRepeated().encodedSizeWithTag(12, value.overlaps)

    /**
     * No field is redacted; the overview is returned as given.
     */
    override fun redact(value: VolumeOverview): VolumeOverview = value
}
