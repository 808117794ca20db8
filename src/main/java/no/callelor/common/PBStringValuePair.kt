/*
 * Holds a Key and Value string pair as a protobuf message at tags 1 and 2, keeping bytes with any
 * other tag as unknownFields. Equality and the cached hash cover both strings and the unknown
 * bytes, so pairs read from inputs that differ only in unrecognised fields are not equal. All wire
 * work goes through the companion's PBStringValuePairAdapter, and there is no builder.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PBStringValuePair(
        val Key: String = "",
        val Value: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBStringValuePair, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBStringValuePair) return false
        if (unknownFields() != other.unknownFields()) return false
        if (Key != other.Key) return false
        if (Value != other.Value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + Key.hashCode()
            result = result * 37 + Value.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed after passing through sanitize, empty or not.
        result += """Key=${sanitize(Key)}"""
        result += """Value=${sanitize(Value)}"""
        return result.joinToString(", ", "PBStringValuePair{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PBStringValuePair> = PBStringValuePairAdapter(FieldEncoding.LENGTH_DELIMITED, PBStringValuePair::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
