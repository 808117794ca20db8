/*
 * Converts PBLineChartRange to and from protobuf bytes, with from under tag 1 and to under tag 2.
 * It skips a bound that equals 0.0, and decoding, which starts both bounds at 0.0, restores it.
 * Size, forward encode and reverse encode have to name the same fields for the byte count to hold.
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

class PBLineChartRangeAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<PBLineChartRange>,
        syntax: Syntax
) : ProtoAdapter<PBLineChartRange>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBLineChartRange",
        syntax,
        null,
        "view_components.proto"
) {


    override fun encodedSize(value: PBLineChartRange): Int {

        var size = value.unknownFields.size
        // A range from 1.0 to 0.0 writes only from, so the size is 9; two nonzero bounds give 18.
        if (!value.from.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.from)
        if (!value.to.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.to)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBLineChartRange) {

        if (!value.from.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.from)
        if (!value.to.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.to)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: PBLineChartRange) {

        // The reverse writer needs the last bytes first: unknown fields, then to, then from.
        writer.writeBytes(value.unknownFields)
        if (!value.to.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.to)
        if (!value.from.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.from)

    }

    override fun decode(reader: ProtoReader): PBLineChartRange {
        var from: Double = 0.0
        var to: Double = 0.0
        val token = reader.beginMessage()
        var i = reader.nextTag()
        // Tags other than 1 and 2 are buffered by readUnknownField and returned by
        // endMessageAndGetUnknownFields.
        while (i != -1) {
            when (i) {
                1 -> from = ProtoAdapter.DOUBLE.decode(reader)
                2 -> to = ProtoAdapter.DOUBLE.decode(reader)
                else -> reader.readUnknownField(i)
            }
            i = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return PBLineChartRange(from, to, unknownFields)
    }



  override fun redact(value: PBLineChartRange): PBLineChartRange = value
}
