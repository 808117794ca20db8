/*
 * An immutable protobuf message for one pie slice: a name, a display string value_, a numeric
 * factor and a PieColor. Each defaults to its proto3 zero: empty strings, 0.0 and
 * PB_PIE_COLOR_PRIMARY. The companion's PieChartItemAdapter both encodes items and is handed to
 * the Message base, and PieChart reads and writes its items through this same ADAPTER.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class PieChartItem(
        val name: String = "",
        val value_: String = "",
        val factor: Double = 0.0,
        val color: PieColor = PieColor.PB_PIE_COLOR_PRIMARY,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PieChartItem, Nothing>(ADAPTER, unknownFields) {

    /**
     * Identity short-circuits to true; otherwise a() is compared first, then each of the four
     * fields in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PieChartItem) return false
        if (a() != other.a()) return false
        if (name != other.name) return false
        if (value_ != other.value_) return false
        if (factor != other.factor) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        // cached hash; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            // The hash nests four times: ((((h*37 + name)*37 + value_)*37 + factor)*37 + color),
            // with h = a().hashCode() and each term being that field's hashCode().
            result = a().hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + value_.hashCode()
            result = result * 37 + factor.hashCode()
            result = result * 37 + color.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        // Unlike PieChart.toString, every field prints even at its default, with both strings
        // passed through sanitize.
        builder += ("name=" + com.squareup.wire.internal.sanitize(name))
        builder += ("value_=" + com.squareup.wire.internal.sanitize(value_))
        builder += ("factor=" + factor)
        builder += ("color=" + color)
        return builder.joinToString(
                separator = ", ", prefix = "PBPieChartItem{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PieChartItem> = PieChartItemAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                PieChartItem::class as KClass<PieChartItem>,
                com.squareup.wire.Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
