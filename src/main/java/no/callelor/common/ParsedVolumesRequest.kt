/*
 * Holds an immutable proto3 message of eight strings and one Double, each defaulting to its proto3
 * zero value, and gives it value semantics. equals, hashCode and toString each walk all nine
 * fields in declaration order, together with the value of a(). Serialization goes through the
 * companion ADAPTER, which is passed to the Wire Message superclass. newBuilder always throws, so
 * new values are made only through the constructor, where named arguments keep the many same-typed
 * strings apart.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f

class ParsedVolumesRequest(
        val localFilePath: String = "",
        val orgNum: String = "",
        val orderId: String = "",
        val locationId: String = "",
        val fileModifiedOnMachinePc: Double = 0.0,
        val ssid: String = "",
        val cpuid: String = "",
        val gzippedRawDataFilePath: String = "",
        val fileName: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ParsedVolumesRequest, Nothing>(Companion.ADAPTER, unknownFields) {
    /**
     * Fields are compared in declaration order, and the comparison stops at the first mismatch.
     * The Double is compared with ==, which follows IEEE rules rather than comparing bit patterns.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is ParsedVolumesRequest
                && a() == other.a()
                && localFilePath == other.localFilePath
                && orgNum == other.orgNum
                && orderId == other.orderId
                && locationId == other.locationId
                && fileModifiedOnMachinePc == other.fileModifiedOnMachinePc
                && ssid == other.ssid
                && cpuid == other.cpuid
                && gzippedRawDataFilePath == other.gzippedRawDataFilePath
                && fileName == other.fileName
    }

    /**
     * Cached in super.hashCode after the first call, where 0 means not yet computed. Each of the nine
     * fields folds in as result * 37 + hash, and overflow wraps.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Worked example with every field at its default: each empty string hashes to 0 and
            // 0.0 hashes to 0, so the result is a().hashCode() multiplied by 37 nine times.
            result = a().hashCode()
            result = result * 37 + localFilePath.hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + locationId.hashCode()
            result = result * 37 + fileModifiedOnMachinePc.hashCode()
            result = result * 37 + ssid.hashCode()
            result = result * 37 + cpuid.hashCode()
            result = result * 37 + gzippedRawDataFilePath.hashCode()
            result = result * 37 + fileName.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // Every field is printed even when it is empty, so the output always has nine entries.
        // Only the strings go through sanitize.
        result += "localFilePath=${com.squareup.wire.internal.sanitize(localFilePath)}"
        result += "orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"
        result += "orderId=${com.squareup.wire.internal.sanitize(orderId)}"
        result += "locationId=${com.squareup.wire.internal.sanitize(locationId)}"
        // The Double uses its own toString, so a default instance shows
        // fileModifiedOnMachinePc=0.0.
        result += "fileModifiedOnMachinePc=$fileModifiedOnMachinePc"
        result += "ssid=${com.squareup.wire.internal.sanitize(ssid)}"
        result += "cpuid=${com.squareup.wire.internal.sanitize(cpuid)}"
        result += "gzippedRawDataFilePath=${com.squareup.wire.internal.sanitize(gzippedRawDataFilePath)}"
        result += "fileName=${com.squareup.wire.internal.sanitize(fileName)}"
        return result.joinToString(", ", prefix = "ParsedVolumesRequest{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<ParsedVolumesRequest> = ParsedVolumesRequestAdapter(f.LENGTH_DELIMITED, ParsedVolumesRequest::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
