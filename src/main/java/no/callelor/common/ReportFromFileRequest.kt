/*
 * Immutable proto3 message holding one string, filePath, plus unknown fields passed to the Message
 * base along with the companion ADAPTER. It is created only through the constructor, where
 * filePath defaults to an empty string. Its equals, hashCode and toString all take a() into
 * account alongside filePath.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ReportFromFileRequest(
    filePath: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ReportFromFileRequest, Nothing>(ADAPTER, unknownFields) {
    val filePath: String = filePath

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportFromFileRequest) return false
        if (a() != other.a()) return false
        if (filePath != other.filePath) return false
        return true
    }

    // The hash is cached in the base class field; 0 means not yet computed.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Example: if a().hashCode() is h, the cached result is h * 37 + filePath.hashCode(),
            // wrapping on Int overflow.
            result = result * 37 + filePath.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """filePath=${b.a(filePath)}"""
        // Produces text such as ReportFromFileRequest{filePath=...}, with the value passed through
        // b.a first.
        return result.joinToString(prefix = "ReportFromFileRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<ReportFromFileRequest> = ReportFromFileRequestAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ReportFromFileRequest::class,
            ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
