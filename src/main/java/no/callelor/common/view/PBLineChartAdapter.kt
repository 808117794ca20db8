/*
 * Reads and writes a PBLineChart as protobuf. Tag 1 holds the repeated points, each encoded
 * through PBLineChartPoint.ADAPTER, and tags 2 and 3 hold the optional x and y ranges through
 * PBLineChartRange.ADAPTER. The adapter carries a type URL and the source name
 * view_components.proto, and its internal constructor limits creation to this module. Size,
 * forward encode and reverse encode must agree on which fields are written.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBLineChartAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<PBLineChart>,
        syntax: Syntax
) : ProtoAdapter<PBLineChart>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBLineChart",
        syntax,
        null,
        "view_components.proto"
) {


    override fun encodedSize(value: PBLineChart): Int {

        // An empty points list contributes no bytes; each point adds its own tag, length prefix
        // and body.
        var size = value.unknownFields.size + PBLineChartPoint.ADAPTER.asRepeated().encodedSizeWithTag(1, value.points)
        if (value.xRange != null) size += PBLineChartRange.ADAPTER.encodedSizeWithTag(2, value.xRange)
        if (value.yRange != null) size += PBLineChartRange.ADAPTER.encodedSizeWithTag(3, value.yRange)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBLineChart) {

        PBLineChartPoint.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.points)
        if (value.xRange != null) PBLineChartRange.ADAPTER.encodeWithTag(writer, 2, value.xRange)
        if (value.yRange != null) PBLineChartRange.ADAPTER.encodeWithTag(writer, 3, value.yRange)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: PBLineChart) {

        writer.writeBytes(value.unknownFields)
        // The reverse order (unknown fields, y, x, points) makes the reverse writer's output equal
        // the forward one.
        if (value.yRange != null) PBLineChartRange.ADAPTER.encodeWithTag(writer, 3, value.yRange)
        if (value.xRange != null) PBLineChartRange.ADAPTER.encodeWithTag(writer, 2, value.xRange)
        PBLineChartPoint.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.points)

    }

    override fun decode(reader: ProtoReader): PBLineChart {
        val points = mutableListOf<PBLineChartPoint>()
        var xRange: PBLineChartRange? = null
        var yRange: PBLineChartRange? = null
        val token = reader.beginMessage()
        var i = reader.nextTag()
        while (i != -1) {
            when (i) {
                // Points are appended in the order they arrive, so the list keeps its wire order.
                1 -> points.add(PBLineChartPoint.ADAPTER.decode(reader))
                // A second tag 2 replaces the earlier range instead of merging into it.
                2 -> xRange = PBLineChartRange.ADAPTER.decode(reader)
                3 -> yRange = PBLineChartRange.ADAPTER.decode(reader)
                else -> reader.readUnknownField(i)
            }
            i = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return PBLineChart(points, xRange, yRange, unknownFields)
    }



  override fun redact(value: PBLineChart): PBLineChart = value
}
