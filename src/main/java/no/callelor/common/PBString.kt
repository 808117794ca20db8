/*
 * Wraps a single string as a protobuf message, with value_ at tag 1, and keeps any unrecognised
 * bytes read alongside it as unknownFields. Equality and hashing cover both parts. The companion's
 * ADAPTER does all encoding and decoding, and newBuilder throws, so new values come from the
 * constructor's named arguments.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PBString(
        val value_: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBString, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBString) return false
        if (unknownFields() != other.unknownFields()) return false
        if (value_ != other.value_) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode slot. A computed value of 0 looks
        // uncached, so it is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + value_.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """value_=${sanitize(value_)}"""
        return result.joinToString(", ", "PBString{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PBString> = PBStringAdapter(FieldEncoding.LENGTH_DELIMITED, PBString::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
