/*
 * Converts GNSSReceiverResponse to and from bytes, with portName under tag 1 and baud under tag 2,
 * and leaves out an empty name and a zero baud. encodedSize, both encode overloads and decode must
 * agree on the tag numbers, the adapters and these checks. Changing one of them alone would break
 * round trips. Decoding begins from the defaults, so a message that lacks a tag yields "" or 0 for
 * that field.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

// The baud field goes through the library's 32-bit integer adapter (ProtoAdapter.c).
class GNSSReceiverResponseAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<GNSSReceiverResponse>, syntax: Syntax) : ProtoAdapter<GNSSReceiverResponse>(fieldEncoding, kc, "type.googleapis.com/common.GNSSReceiverResponse", syntax, null, "db.proto") {
    override fun encodedSize(value: GNSSReceiverResponse): Int {
        var size = value.unknownFields().size
        if(value.portName != "")size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.portName)
        // Skipping a baud of 0 keeps tag 2 out of a default response, so a zero written by a
        // sender and a missing value decode the same.
        if(value.baud != 0)size += ProtoAdapter.c.encodedSizeWithTag(2, value.baud)
        return size
    }

    override fun encode(writer: ProtoWriter, value: GNSSReceiverResponse) {
        if(value.portName != "")ProtoAdapter.STRING.encodeWithTag(writer, 1, value.portName)
        if(value.baud != 0)ProtoAdapter.c.encodeWithTag(writer, 2, value.baud)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: GNSSReceiverResponse) {
        writer.writeBytes(value.unknownFields())
        // Reverses the order of the forward overload: the unknown bytes first, then tag 2, then
        // tag 1.
        if(value.baud != 0)ProtoAdapter.c.encodeWithTag(writer, 2, value.baud)
        if(value.portName != "")ProtoAdapter.STRING.encodeWithTag(writer, 1, value.portName)
    }

    override fun decode(reader: ProtoReader): GNSSReceiverResponse {
        var portName = ""
        var baud = 0
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> portName = ProtoAdapter.STRING.decode(reader)
                2 -> baud = ProtoAdapter.c.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return GNSSReceiverResponse(
            portName = portName,
            baud = baud,
            unknownFields = unknownFields
        )
    }

  override fun redact(value: GNSSReceiverResponse): GNSSReceiverResponse = value
}
