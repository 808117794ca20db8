/*
 * Converts PBKeyFiguresViewModel to and from protobuf wire bytes under field numbers 1 to 5,
 * following proto3 rules. Null messages and an updated of 0.0 are not written, and absent fields
 * decode to those same defaults. encodedSize, both encode methods and decode must agree on every
 * tag and condition, so a change to one needs the same change in all. Fields with unrecognised
 * tags are carried through unknownFields, so re-encoding keeps them.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass
import no.callelor.common.proto.Cards
import no.callelor.common.proto.DataTable

class PBKeyFiguresViewModelAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<PBKeyFiguresViewModel>,
        syntax: Syntax
) : ProtoAdapter<PBKeyFiguresViewModel>(fieldEncoding, type, "type.googleapis.com/mobile.PBKeyFiguresViewModel",
        syntax, null, "mobile_viewmodels.proto") {

    /**
     * Adds up each written field's tag, length prefix and body. For example, updated = 1.5f adds 5
     * bytes: one tag byte plus a fixed 4-byte float. A present message field adds its tag, a
     * varint length and the nested message's own size.
     */
    override fun encodedSize(value: PBKeyFiguresViewModel) = value.unknownFields.size +
            (if (value.dataTable != null) DataTable.ADAPTER.encodedSizeWithTag(1, value.dataTable) else 0) +
            (if (value.cards != null) Cards.ADAPTER.encodedSizeWithTag(2, value.cards) else 0) +
            (if (!value.updated.equals(0.0f)) ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.updated) else 0) +
            (if (value.producedNotInOrder != null) ProducedNotInOrder.ADAPTER.encodedSizeWithTag(4, value.producedNotInOrder) else 0) +
            (if (value.updatedAt != null) ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.updatedAt) else 0)

    override fun encode(writer: ProtoWriter, value: PBKeyFiguresViewModel) {
        if (value.dataTable != null) DataTable.ADAPTER.encodeWithTag(writer, 1, value.dataTable)
        if (value.cards != null) Cards.ADAPTER.encodeWithTag(writer, 2, value.cards)
        if (!value.updated.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.updated)
        if (value.producedNotInOrder != null) ProducedNotInOrder.ADAPTER.encodeWithTag(writer, 4, value.producedNotInOrder)
        if (value.updatedAt != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.updatedAt)
        // Unknown fields go after the known ones as raw bytes that already carry their own tags.
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer gets the fields from last to first.
    override fun encode(writer: ReverseProtoWriter, value: PBKeyFiguresViewModel) {
        // Writing unknownFields first here leaves them last in the finished bytes, which matches
        // the order the forward encoder produces.
        writer.writeBytes(value.unknownFields)
        if (value.updatedAt != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.updatedAt)
        if (value.producedNotInOrder != null) ProducedNotInOrder.ADAPTER.encodeWithTag(writer, 4, value.producedNotInOrder)
        if (!value.updated.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.updated)
        if (value.cards != null) Cards.ADAPTER.encodeWithTag(writer, 2, value.cards)
        if (value.dataTable != null) DataTable.ADAPTER.encodeWithTag(writer, 1, value.dataTable)
    }

    override fun decode(reader: ProtoReader): PBKeyFiguresViewModel {
        var dataTable: DataTable? = null
        var cards: Cards? = null
        var updated: Float = 0.0f
        var producedNotInOrder: ProducedNotInOrder? = null
        var updatedAt: Instant? = null
        // The token from beginMessage must be handed to endMessageAndGetUnknownFields once the
        // loop ends. That call also returns the unknown bytes collected along the way.
        val token = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                // If a singular field's tag appears twice, the later value overwrites the earlier,
                // so the last occurrence wins.
                1 -> dataTable = DataTable.ADAPTER.decode(reader)
                2 -> cards = Cards.ADAPTER.decode(reader)
                3 -> updated = ProtoAdapter.FLOAT.decode(reader).toFloat()
                4 -> producedNotInOrder = ProducedNotInOrder.ADAPTER.decode(reader)
                5 -> updatedAt = ProtoAdapter.INSTANT.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBKeyFiguresViewModel(
                dataTable = dataTable,
                cards = cards,
                updated = updated,
                producedNotInOrder = producedNotInOrder,
                updatedAt = updatedAt,
                unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun redact(value: PBKeyFiguresViewModel): PBKeyFiguresViewModel = throw UnsupportedOperationException()
}
