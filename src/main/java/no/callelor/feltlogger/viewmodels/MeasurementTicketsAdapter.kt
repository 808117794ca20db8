/*
 * Converts PBMeasurementTicketsViewModel messages to and from protobuf wire format, with a data
 * table at tag 1, cards at tag 2, a repeated filter list at tag 3 and a float update value at tag
 * 4. encodedSize skips exactly the fields that encode skips, so a size computed up front matches
 * the bytes written. The forward encode writes tags in ascending order with unknown bytes last,
 * and the reverse encode writes the same pieces last-to-first, so both produce the same layout.
 * decode fills defaults for absent fields and keeps unrecognized tags as unknown fields, so they
 * survive a round trip.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import no.callelor.common.proto.Cards
import no.callelor.common.proto.DataTable

internal class MeasurementTicketsAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<PBMeasurementTicketsViewModel>,
    syntax: Syntax
) : ProtoAdapter<PBMeasurementTicketsViewModel>(fieldEncoding, kClass, "type.googleapis.com/mobile.PBMeasurementTicketsViewModel", syntax, null, "mobile_viewmodels.proto") {
    /**
     * Adds the tagged size of each field that encode will write to the raw length of the unknown
     * bytes; any change to a skip condition here must also be made in both encode methods.
     */
    override fun encodedSize(value: PBMeasurementTicketsViewModel): Int {
        var size = value.unknownFields.size
        if (value.dataTable != null) size += DataTable.ADAPTER.encodedSizeWithTag(1, value.dataTable)
        if (value.cards != null) size += Cards.ADAPTER.encodedSizeWithTag(2, value.cards)
        // The repeated adapter counts one tagged entry per element, so an empty filter list adds
        // zero bytes without a null or empty check.
        size += PBKeyFiguresFilter.ADAPTER.asRepeated().encodedSizeWithTag(3, value.filter)
        // 0.0f is the proto3 default and is not written; Float.equals compares bit patterns, so
        // -0.0f counts as different from 0.0f and is still written.
        if (!value.updated.equals(0.0f)) size += FLOAT.encodedSizeWithTag(4, value.updated)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBMeasurementTicketsViewModel) {
        if (value.dataTable != null) DataTable.ADAPTER.encodeWithTag(writer, 1, value.dataTable)
        if (value.cards != null) Cards.ADAPTER.encodeWithTag(writer, 2, value.cards)
        PBKeyFiguresFilter.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.filter)
        if (!value.updated.equals(0.0f)) FLOAT.encodeWithTag(writer, 4, value.updated)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its buffer from the end, so unknown bytes go first and tags run
     * from 4 down to 1, which ends up in the same byte order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBMeasurementTicketsViewModel) {
        writer.writeBytes(value.unknownFields)
        if (!value.updated.equals(0.0f)) FLOAT.encodeWithTag(writer, 4, value.updated)
        PBKeyFiguresFilter.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.filter)
        if (value.cards != null) Cards.ADAPTER.encodeWithTag(writer, 2, value.cards)
        if (value.dataTable != null) DataTable.ADAPTER.encodeWithTag(writer, 1, value.dataTable)
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message; a second occurrence of tag
     * 1, 2 or 4 overwrites the earlier value.
     */
    override fun decode(reader: ProtoReader): PBMeasurementTicketsViewModel {
        var dataTable: DataTable? = null
        var cards: Cards? = null
        val filter = mutableListOf<PBKeyFiguresFilter>()
        var updated = 0.0f
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                1 -> dataTable = DataTable.ADAPTER.decode(reader)
                2 -> cards = Cards.ADAPTER.decode(reader)
                // Each occurrence of tag 3 appends one element, which keeps the order the elements
                // had on the wire.
                3 -> filter.add(PBKeyFiguresFilter.ADAPTER.decode(reader))
                4 -> updated = FLOAT.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        // Unknown fields collected during the loop are returned when the message is closed with
        // the token from beginMessage, so this call must come after the loop.
        return PBMeasurementTicketsViewModel(
            dataTable = dataTable,
            cards = cards,
            filter = filter,
            updated = updated,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    /**
     * Redaction returns the same instance, so no field is cleared.
     */
    override fun redact(value: PBMeasurementTicketsViewModel): PBMeasurementTicketsViewModel = value

}
