/*
 * Converts PBLineChartPoint to and from protobuf bytes: x is tag 1, y is tag 2 and description is
 * tag 3, and each is left out when it holds its default. encodedSize must count exactly what the
 * forward encode writes, and the reverse encode writes the same fields backward to end with
 * identical bytes. Decoding starts from the defaults and keeps any unrecognised tag in
 * unknownFields.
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

class PBLineChartPointAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<PBLineChartPoint>,
        syntax: Syntax
) : ProtoAdapter<PBLineChartPoint>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBLineChartPoint",
        syntax,
        null,
        "view_components.proto"
) {

    override fun encodedSize(value: PBLineChartPoint): Int {

        var size = value.unknownFields.size
        // Double.equals tells -0.0 apart from 0.0, so a -0.0 is written here and survives a round
        // trip; each written double adds 9 bytes.
        if (!value.x.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.x)
        if (!value.y.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.y)
        // A description of "hi" adds 4 bytes: one tag byte, one length byte and two UTF-8 bytes.
        if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBLineChartPoint) {

        if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.x)
        if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.y)
        if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: PBLineChartPoint) {

        writer.writeBytes(value.unknownFields)
        if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description)
        if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.y)
        if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.x)
    }

    override fun decode(reader: ProtoReader): PBLineChartPoint {
        var x: Double = 0.0
        var y: Double = 0.0
        var description: String = ""
        val token = reader.beginMessage()
        var i = reader.nextTag()
        while (i != -1) {
            when (i) {
                // A repeated tag overwrites the earlier value, so the last one wins.
                1 -> x = ProtoAdapter.DOUBLE.decode(reader)
                2 -> y = ProtoAdapter.DOUBLE.decode(reader)
                3 -> description = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(i)
            }
            i = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return PBLineChartPoint(x, y, description, unknownFields)
    }



  override fun redact(value: PBLineChartPoint): PBLineChartPoint = value
}
