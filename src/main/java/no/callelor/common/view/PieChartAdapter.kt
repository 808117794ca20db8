/*
 * Serializes PieChart to and from protobuf bytes as common.PBPieChart from view_components.proto.
 * Tag 1 holds the items via PieChartItem.ADAPTER and tag 2 the palette flag, which is written only
 * when true. encodedSize and both encode overloads must apply the same conditions. decode rebuilds
 * a fresh PieChart through its constructor.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class PieChartAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kClass: KClass<PieChart>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<PieChart>(fieldEncoding, kClass, "type.googleapis.com/common.PBPieChart", syntax, null, "view_components.proto") {
    override fun encodedSize(value: PieChart): Int {
        var size: Int = 0 + (value.items.let { PieChartItem.ADAPTER.h().a(1, it) })
        // A false flag adds nothing, matching both encode overloads, which skip tag 2 in the same
        // case; all three checks must stay in step or the computed size and the written bytes
        // disagree.
        size += value.useColorPalette.let { if (it) com.squareup.wire.ProtoAdapter.b.a(2, it) else 0 }
        val unknownSize: Int = value.a().e()
        size += unknownSize
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: PieChart) {
        value.items.let {
            PieChartItem.ADAPTER.h().a(writer, 1, it)
        }
        if (value.useColorPalette) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.useColorPalette)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in descending tag order.
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PieChart) {
        // Here a() is written first, while the forward overload writes it last, so the field order
        // must be reversed whenever either method changes.
        writer.a(value.a())
        if (value.useColorPalette) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.useColorPalette)
        value.items.let {
            PieChartItem.ADAPTER.h().a(writer, 1, it)
        }
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): PieChart {
        val items: MutableList<PieChartItem> = mutableListOf<PieChartItem>()
        var useColorPalette: Boolean = false
        // The token from reader.a() is handed back to reader.a(token) after the loop, so the two
        // calls bracket the whole field loop.
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break
                // Each tag-1 occurrence appends one decoded item, so repeated tags build the list
                // in wire order, while a repeated tag 2 keeps only its last value.
                1 -> items.add(PieChartItem.ADAPTER.a(reader))
                2 -> useColorPalette = com.squareup.wire.ProtoAdapter.b.a(reader)
                else -> reader.a(tag)
            }
        }
        return PieChart(items = items, useColorPalette = useColorPalette, unknownFields = reader.a(token))
    }

  override fun redact(value: PieChart): PieChart = value
}
