/*
 * Holds an ordered list of strings as a protobuf message under repeated tag 1, plus unrecognised
 * bytes as unknownFields. The constructor's list is passed through immutableCopyOf, so the mutable
 * list built by the adapter's decode is not exposed as mutable. Equality compares the lists
 * element by element in order, and the hash over them is cached after first use.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PBStrings(
        strings: List<String> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBStrings, Nothing>(ADAPTER, unknownFields) {
    val strings: List<String> = immutableCopyOf("strings", strings)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBStrings) return false
        if (unknownFields() != other.unknownFields()) return false
        if (strings != other.strings) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + strings.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out entirely, giving just "PBStrings{}".
        if (strings.isNotEmpty()) result += """strings=${sanitize(strings)}"""
        return result.joinToString(", ", "PBStrings{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PBStrings> = PBStringsAdapter(FieldEncoding.LENGTH_DELIMITED, PBStrings::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
