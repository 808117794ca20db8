/*
 * Encodes and decodes LatestControlFileReportForMachineResponse in proto3 binary form, mapping
 * summary, report date, uploaded date and last error to field numbers 1 to 4 in that order.
 * Strings are written only when non-empty and Doubles only when not equal to 0.0, while decode
 * starts every field at that default, so omitted fields read back as their defaults. encodedSize,
 * the forward and reverse encode and decode keep identical tests and numbers, and adding a field
 * means changing all four together.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class LatestControlFileReportForMachineResponseAdapter(
        fieldEncoding: f,
        type: KClass<LatestControlFileReportForMachineResponse>,
        syntax: ag
) : w<LatestControlFileReportForMachineResponse>(fieldEncoding, type, "type.googleapis.com/common.LatestControlFileReportForMachineResponse", syntax, null, "db.proto") {
    override fun encodedSize(value: LatestControlFileReportForMachineResponse): Int {
        var size = value.a().e()
        if (value.controlFileReportSummary != "") size += w.l_3.a(1, value.controlFileReportSummary)
        // Double.equals uses total ordering, so -0.0 does not equal 0.0 and is written with its
        // sign kept. NaN is written too; only positive zero is skipped.
        if (!value.controlFileReportDate.equals(0.0)) size += w.j_2.a(2, value.controlFileReportDate)
        if (!value.uploadedDate.equals(0.0)) size += w.j_2.a(3, value.uploadedDate)
        if (value.lastUploadError != "") size += w.l_3.a(4, value.lastUploadError)
        return size
    }

    override fun encode(writer: ab, value: LatestControlFileReportForMachineResponse) {
        if (value.controlFileReportSummary != "") w.l_3.a(writer, 1, value.controlFileReportSummary)
        if (!value.controlFileReportDate.equals(0.0)) w.j_2.a(writer, 2, value.controlFileReportDate)
        if (!value.uploadedDate.equals(0.0)) w.j_2.a(writer, 3, value.uploadedDate)
        if (value.lastUploadError != "") w.l_3.a(writer, 4, value.lastUploadError)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in reverse order.
    override fun encode(writer: ae, value: LatestControlFileReportForMachineResponse) {
        // The a() bytes go in first because this writer fills its output from the end. That leaves
        // them after field 1, exactly where the forward encode places them.
        writer.a(value.a())
        if (value.lastUploadError != "") w.l_3.a(writer, 4, value.lastUploadError)
        if (!value.uploadedDate.equals(0.0)) w.j_2.a(writer, 3, value.uploadedDate)
        if (!value.controlFileReportDate.equals(0.0)) w.j_2.a(writer, 2, value.controlFileReportDate)
        if (value.controlFileReportSummary != "") w.l_3.a(writer, 1, value.controlFileReportSummary)
    }

    override fun decode(reader: V): LatestControlFileReportForMachineResponse {
        var controlFileReportSummary: String = ""
        var controlFileReportDate: Double = 0.0
        var uploadedDate: Double = 0.0
        var lastUploadError: String = ""
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                1 -> controlFileReportSummary = w.l_3.a(reader)
                // A later occurrence of the same tag overwrites the earlier value, so the last one
                // read wins.
                2 -> controlFileReportDate = w.j_2.a(reader)
                3 -> uploadedDate = w.j_2.a(reader)
                4 -> lastUploadError = w.l_3.a(reader)
                -1 -> break
                // Keep unrecognized fields
                else -> reader.a(tag)
            }
        }
        return LatestControlFileReportForMachineResponse(controlFileReportSummary, controlFileReportDate, uploadedDate, lastUploadError, reader.a(unknownFields))
    }

  override fun redact(value: LatestControlFileReportForMachineResponse): LatestControlFileReportForMachineResponse = value
}
