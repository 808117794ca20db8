package no.callelor.common.view

import kotlin.reflect.KClass

class PieChartAdapter(fieldEncoding: com.c.a.f, kClass: KClass<PieChart>, syntax: com.c.a.ag) : com.c.a.w<PieChart>(fieldEncoding, kClass, "type.googleapis.com/common.PBPieChart", syntax, null, "view_components.proto") {
    override fun a(value: PieChart): Int {
        // Each item counts as one tag 1 entry. The size must cover exactly what both writers below
        // emit.
        var size: Int = 0 + (value.items.let { PieChartItem.ADAPTER.h().a(1, it) })
        // False is the proto3 default, so tag 2 is counted only when true. The writers skip it
        // under the same condition.
        size += value.useColorPalette.let { if (it) com.c.a.w.b.a(2, it) else 0 }
        val unknownSize: Int = value.a().e()
        size += unknownSize
        return size
    }

    /**
     * Writes in ascending tag order. Keep the skip conditions identical to the size method.
     */
    override fun a(writer: com.c.a.ab, value: PieChart) {
        value.items.let {
            PieChartItem.ADAPTER.h().a(writer, 1, it)
        }
        if (value.useColorPalette) com.c.a.w.b.a(writer, 2, value.useColorPalette)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in descending tag order.
    override fun a(writer: com.c.a.ae, value: PieChart) {
        writer.a(value.a())
        if (value.useColorPalette) com.c.a.w.b.a(writer, 2, value.useColorPalette)
        value.items.let {
            PieChartItem.ADAPTER.h().a(writer, 1, it)
        }
    }

    /**
     * Reads until tag -1. Each tag 1 entry is appended in wire order. For a repeated tag 2, the
     * last value wins.
     */
    override fun a(reader: com.c.a.V): PieChart {
        val items: MutableList<PieChartItem> = mutableListOf<PieChartItem>()
        var useColorPalette: Boolean = false
        // The token is handed back to reader.a(token) after the loop, so the two calls must
        // bracket the whole loop.
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break
                1 -> items.add(PieChartItem.ADAPTER.a(reader))
                2 -> useColorPalette = com.c.a.w.b.a(reader)
                else -> reader.a(tag)
            }
        }
        return PieChart(items = items, useColorPalette = useColorPalette, unknownFields = reader.a(token))
    }
}
