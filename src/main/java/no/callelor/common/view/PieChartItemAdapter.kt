/*
 * Encodes and decodes PieChartItem as common.PBPieChartItem from view_components.proto, using tag
 * 1 for name, 2 for value_, 3 for factor and 4 for color. Following proto3, a field is emitted
 * only when it differs from its default. encodedSize applies the same four checks as both encode
 * overloads, so a changed condition must be repeated in all three. decode starts from the
 * defaults, overwrites them tag by tag, and passes reader.a(token) into the constructor.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class PieChartItemAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kClass: KClass<PieChartItem>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<PieChartItem>(fieldEncoding, kClass, "type.googleapis.com/common.PBPieChartItem", syntax, null, "view_components.proto") {
    override fun encodedSize(value: PieChartItem): Int {
        var size: Int = 0
        value.name.let { size += if (it != "") com.squareup.wire.ProtoAdapter.l_3.a(1, it) else 0 }
        value.value_.let { size += if (it != "") com.squareup.wire.ProtoAdapter.l_3.a(2, it) else 0 }
        // Calling equals on a Double compares the way java.lang.Double.equals does, so -0.0 counts
        // as different from 0.0 and is written, while 0.0 is skipped.
        value.factor.let { size += if (!it.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(3, it) else 0 }
        value.color.let { size += if (it != PieColor.PB_PIE_COLOR_PRIMARY) PieColor.ADAPTER.a(4, it) else 0 }
        val unknownSize: Int = value.a().e()
        size += unknownSize
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: PieChartItem) {
        if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.name)
        if (value.value_ != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.value_)
        if (!value.factor.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.factor)
        if (value.color != PieColor.PB_PIE_COLOR_PRIMARY) PieColor.ADAPTER.a(writer, 4, value.color)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in descending tag order.
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PieChartItem) {
        // The reverse overload writes a() first; the forward one writes it last.
        writer.a(value.a())
        if (value.color != PieColor.PB_PIE_COLOR_PRIMARY) PieColor.ADAPTER.a(writer, 4, value.color)
        if (!value.factor.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.factor)
        if (value.value_ != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.value_)
        if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.name)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): PieChartItem {
        var name: String = ""
        var value_: String = ""
        var factor: Double = 0.0
        var color: PieColor = PieColor.PB_PIE_COLOR_PRIMARY
        val token = reader.a()
        while (true) {
            // A tag of -1 ends the loop; a scalar tag seen twice keeps its last value, and any
            // unlisted tag is passed to reader.a(tag).
            val tag = reader.b()
            when (tag) {
                -1 -> break
                1 -> name = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                2 -> value_ = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                3 -> factor = com.squareup.wire.ProtoAdapter.j_2.a(reader)
                // If the constant is not recognised, color keeps whatever it already held, the
                // default or an earlier tag-4 value.
                4 -> try {
                    color = PieColor.ADAPTER.a(reader)
                } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
                    // unknown enum constants are kept as unknown varint fields
                    reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.a(tag)
            }
        }
        return PieChartItem(name = name, value_ = value_, factor = factor, color = color, unknownFields = reader.a(token))
    }

  override fun redact(value: PieChartItem): PieChartItem = value
}
