/*
 * Holds a from and to pair of doubles, used by PBLineChart for its axis ranges, as an immutable
 * protobuf message whose encoding is handed to PBLineChartRangeAdapter via the companion ADAPTER.
 * Nothing in the class requires from to be at most to.
 */
package no.callelor.common.view

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class PBLineChartRange(
        val from: Double = 0.0,
        val to: Double = 0.0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBLineChartRange, Nothing>(ADAPTER, unknownFields) {

    companion object {


        @JvmField
        val ADAPTER: ProtoAdapter<PBLineChartRange> = PBLineChartRangeAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                PBLineChartRange::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0
    }

    // Builders are not generated for these messages.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBLineChartRange) return false
        if (unknownFields != other.unknownFields) return false
        if (from != other.from) return false
        if (to != other.to) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Folds unknownFields, from and to in that order with multiplier 37, and caches the result
        // unless it is 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + from.hashCode()
            result = result * 37 + to.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unknown fields are left out of the printed form.
        result += "from=$from"
        result += "to=$to"
        return result.joinToString(prefix = "PBLineChartRange{", separator = ", ", postfix = "}")
    }
}
