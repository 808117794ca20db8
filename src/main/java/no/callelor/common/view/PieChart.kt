/*
 * An immutable protobuf message for a pie chart: an ordered list of PieChartItem entries plus a
 * palette flag, serialized by PieChartAdapter through the companion's ADAPTER. The constructor
 * hands that same ADAPTER to the Wire Message base. equals and hashCode both include a() alongside
 * the two fields, so two charts match only when all three agree.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.collections.List
import kotlin.reflect.KClass

class PieChart(
        items: List<PieChartItem> = emptyList(),
        val useColorPalette: Boolean = false,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PieChart, Nothing>(ADAPTER, unknownFields) {

    /**
     * The constructor argument goes through immutableCopyOf under the field name "items", and
     * every later read, including equality and hashing, uses this property.
     */
    val items: List<PieChartItem> = com.squareup.wire.internal.immutableCopyOf("items", items)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PieChart) return false
        if (a() != other.a()) return false
        if (items != other.items) return false
        if (useColorPalette != other.useColorPalette) return false
        return true
    }

    override fun hashCode(): Int {
        // cached hash; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // With h = a().hashCode(), the result is (h*37 + items.hashCode())*37 + 1231 when the
            // flag is true, or + 1237 when it is false.
            result = result * 37 + items.hashCode()
            result = result * 37 + useColorPalette.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        // Empty items are left out, so a chart with no items prints
        // PBPieChart{useColorPalette=false}.
        if (items.isNotEmpty()) builder += ("items=" + items)
        builder += ("useColorPalette=" + useColorPalette)
        return builder.joinToString(
                separator = ", ", prefix = "PBPieChart{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PieChart> = PieChartAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                PieChart::class as KClass<PieChart>,
                com.squareup.wire.Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Any newBuilder call throws, so a changed chart must be built anew through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
