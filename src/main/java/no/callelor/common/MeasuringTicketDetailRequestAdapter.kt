/*
 * Converts MeasuringTicketDetailRequest to and from protobuf bytes, putting the nested
 * ContractorOrder under tag 1 and ticketId under tag 2. The nested message is sized, written and
 * read through ContractorOrder.ADAPTER, so its inner layout is whatever that adapter defines. This
 * class only adds the tag and the length prefix around it. Fields are omitted when they are null
 * or empty, and unrecognised tags are kept as unknown fields and written back after the known
 * ones.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MeasuringTicketDetailRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<MeasuringTicketDetailRequest>,
    syntax: Syntax
) : ProtoAdapter<MeasuringTicketDetailRequest>(fieldEncoding, type, "type.googleapis.com/common.MeasuringTicketDetailRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: MeasuringTicketDetailRequest): Int {
        var size = value.unknownFields.size
        if (value.contractOrder != null) size += ContractorOrder.ADAPTER.encodedSizeWithTag(1, value.contractOrder)
        if (value.ticketId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ticketId)
        return size
    }

    override fun encode(writer: ProtoWriter, value: MeasuringTicketDetailRequest) {
        if (value.contractOrder != null) ContractorOrder.ADAPTER.encodeWithTag(writer, 1, value.contractOrder)
        if (value.ticketId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ticketId)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: MeasuringTicketDetailRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.ticketId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ticketId)
        // The reverse writer handles the order last so that it ends up first in the output,
        // matching the forward encode.
        if (value.contractOrder != null) ContractorOrder.ADAPTER.encodeWithTag(writer, 1, value.contractOrder)
    }

    override fun decode(reader: ProtoReader): MeasuringTicketDetailRequest {
        var contractOrder: ContractorOrder? = null
        var ticketId: String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                // If tag 1 appears more than once, the last order read replaces the earlier ones
                // instead of being merged with them.
                1 -> contractOrder = ContractorOrder.ADAPTER.decode(reader)
                2 -> ticketId = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return MeasuringTicketDetailRequest(
            contractOrder = contractOrder,
            ticketId = ticketId,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

  override fun redact(value: MeasuringTicketDetailRequest): MeasuringTicketDetailRequest = value
}
