/*
 * Converts PBMeasurementTicketDetailViewModel to and from protobuf bytes. buyer is field 1, each
 * Info is one field-2 record, each TableSection is one field-3 record, and updated is a field-4
 * float. An empty buyer and an updated of 0.0 are left out, and decode falls back to those
 * defaults when the fields are absent. Size, both encoders and decode must keep these tags and
 * conditions in step.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import no.callelor.common.proto.Info
import no.callelor.common.proto.TableSection

class PBMeasurementTicketDetailViewModelAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<PBMeasurementTicketDetailViewModel>,
        syntax: Syntax
) : ProtoAdapter<PBMeasurementTicketDetailViewModel>(fieldEncoding, type, "type.googleapis.com/mobile.PBMeasurementTicketDetailViewModel",
        syntax, null, "mobile_viewmodels.proto") {

    override fun encodedSize(value: PBMeasurementTicketDetailViewModel): Int {
        var size = value.unknownFields.size
        // For example, buyer "abc" adds 5 bytes: one tag byte, one length byte and three UTF-8
        // bytes.
        if (value.buyer != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.buyer)
        // asRepeated emits one tagged, length-prefixed record per element. An empty list adds 0
        // bytes, and two items add two full records.
        size += Info.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info)
        size += TableSection.ADAPTER.asRepeated().encodedSizeWithTag(3, value.tableSections)
        // A negative zero is not equal to 0.0f here, so it is still counted and written.
        if (!value.updated.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.updated)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBMeasurementTicketDetailViewModel) {
        if (value.buyer != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.buyer)
        Info.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info)
        TableSection.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tableSections)
        if (!value.updated.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.updated)
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer gets the fields from last to first.
    override fun encode(writer: ReverseProtoWriter, value: PBMeasurementTicketDetailViewModel) {
        // Writing unknown fields first in reverse leaves them last in the output, the same as the
        // forward encoder.
        writer.writeBytes(value.unknownFields)
        if (!value.updated.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.updated)
        TableSection.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tableSections)
        Info.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info)
        if (value.buyer != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.buyer)
    }

    override fun decode(reader: ProtoReader): PBMeasurementTicketDetailViewModel {
        var buyer: String = ""
        val info = mutableListOf<Info>()
        val tableSections = mutableListOf<TableSection>()
        var updated: Float = 0.0f
        val token = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> buyer = ProtoAdapter.STRING.decode(reader)
                // Each field-2 record appends one Info, so the order on the wire becomes the list
                // order; tableSections works the same way below.
                2 -> info.add(Info.ADAPTER.decode(reader))
                3 -> tableSections.add(TableSection.ADAPTER.decode(reader))
                4 -> updated = ProtoAdapter.FLOAT.decode(reader).toFloat()
                else -> reader.readUnknownField(tag)
            }
        }
        return PBMeasurementTicketDetailViewModel(
                buyer = buyer,
                info = info,
                tableSections = tableSections,
                updated = updated,
                unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun redact(value: PBMeasurementTicketDetailViewModel): PBMeasurementTicketDetailViewModel = throw UnsupportedOperationException()
}
