/*
 * Holds one line chart point, an x and a y double with a text description, as an immutable
 * protobuf message whose bytes are produced and read by PBLineChartPointAdapter through the
 * companion ADAPTER. Equality, hashing and printing are defined over the three fields, and equals
 * and hashCode also cover unknownFields.
 */
package no.callelor.common.view

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PBLineChartPoint(
        val x: Double = 0.0,
        val y: Double = 0.0,
        val description: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBLineChartPoint, Nothing>(ADAPTER, unknownFields) {

    companion object {


        /**
         * Created once with the companion, so every instance hands this same adapter to the
         * Message base class.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PBLineChartPoint> = PBLineChartPointAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                PBLineChartPoint::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0
    }

    // Builders are not generated for these messages.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBLineChartPoint) return false
        if (unknownFields != other.unknownFields) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class field; a result of 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + x.hashCode()
            result = result * 37 + y.hashCode()
            result = result * 37 + description.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "x=$x"
        result += "y=$y"
        // sanitize escapes characters such as commas and braces, so a description can't blur the
        // printed field list.
        result += "description=${sanitize(description)}"
        return result.joinToString(prefix = "PBLineChartPoint{", separator = ", ", postfix = "}")
    }
}
