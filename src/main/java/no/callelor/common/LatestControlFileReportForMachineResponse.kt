/*
 * Holds an immutable proto3 Wire message for a machine's latest control-file report: a summary
 * text, two date values held as Double, and the last upload error text. Every field defaults to
 * empty or 0.0, so a response built with no arguments matches one decoded from input with no known
 * fields. Equality, hashing and toString cover the a() values plus all four fields.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class LatestControlFileReportForMachineResponse(
        val controlFileReportSummary: String = "",
        val controlFileReportDate: Double = 0.0,
        val uploadedDate: Double = 0.0,
        val lastUploadError: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<LatestControlFileReportForMachineResponse, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LatestControlFileReportForMachineResponse) return false
        if (a() != other.a()) return false
        if (controlFileReportSummary != other.controlFileReportSummary) return false
        if (controlFileReportDate != other.controlFileReportDate) return false
        if (uploadedDate != other.uploadedDate) return false
        if (lastUploadError != other.lastUploadError) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash
        var result = super.hashCode
        // If the mixed result comes out as 0, it is stored as 0 and therefore recomputed on the
        // next call, because 0 is also the "not cached" marker.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + controlFileReportSummary.hashCode()
            // Each step multiplies the running value by 37 before adding. With a() hashing to h,
            // an empty summary and a 0.0 report date, this line yields h*37*37, since both the
            // empty string and 0.0 hash to 0.
            result = result * 37 + controlFileReportDate.hashCode()
            result = result * 37 + uploadedDate.hashCode()
            result = result * 37 + lastUploadError.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        builder.add("controlFileReportSummary=${b.a(controlFileReportSummary)}")
        // Both Doubles are always printed in Kotlin's default form, such as 0.0. Only the two
        // strings go through b.a.
        builder.add("controlFileReportDate=$controlFileReportDate")
        builder.add("uploadedDate=$uploadedDate")
        builder.add("lastUploadError=${b.a(lastUploadError)}")
        return builder.joinToString(prefix = "LatestControlFileReportForMachineResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<LatestControlFileReportForMachineResponse> = LatestControlFileReportForMachineResponseAdapter(f.LENGTH_DELIMITED, LatestControlFileReportForMachineResponse::class, ag.PROTO_3)
    }

  /**
   * To change a value, construct a new instance with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
