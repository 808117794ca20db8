/*
 * Serializes and parses the PBOrganizationClients protobuf message with Wire, whose only known
 * field is the repeated clients list under tag 1. Size, both encode paths and decode hand each
 * element to PBOrganizationClient.ADAPTER and keep unrecognized bytes in unknownFields, so those
 * bytes are written back out when the message is re-encoded.
 */
package no.callelor.common

class PBOrganizationClientsAdapter (fieldEncoding: com.squareup.wire.FieldEncoding,
                      type:kotlin.reflect.KClass<no.callelor.common.PBOrganizationClients>, syntax: com.squareup.wire.Syntax):
    com.squareup.wire.ProtoAdapter<no.callelor.common.PBOrganizationClients>(fieldEncoding,type,"type.googleapis.com/common.PBOrganizationClients", syntax,null, "db.proto") {

        override fun encodedSize(value: no.callelor.common.PBOrganizationClients): Int {
            // Size is the raw byte count of the kept unknown fields plus the tagged,
            // length-prefixed bytes of every client; an empty list adds nothing.
            return value.unknownFields.size + no.callelor.common.PBOrganizationClient.ADAPTER.asRepeated().encodedSizeWithTag(1, value.clients)
        }

        override fun encode(writer: com.squareup.wire.ProtoWriter, value: no.callelor.common.PBOrganizationClients) {
            no.callelor.common.PBOrganizationClient.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.clients)
            writer.writeBytes(value.unknownFields)
        }

        override  fun encode (writer: com.squareup.wire.ReverseProtoWriter, value: no.callelor.common.PBOrganizationClients) {
            // ReverseProtoWriter fills its buffer from the end, so writing unknown fields first
            // places them after the clients, matching the forward encode's byte order.
            writer.writeBytes(value.unknownFields)
            no.callelor.common.PBOrganizationClient.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.clients)
        }

        override fun decode(reader: com.squareup.wire.ProtoReader): no.callelor.common.PBOrganizationClients {
            var clients = mutableListOf<no.callelor.common.PBOrganizationClient>()
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    // Each occurrence of tag 1 appends one client, so entries accumulate in wire
                    // order; input without tag 1 yields an empty list.
                    1 -> clients.add(no.callelor.common.PBOrganizationClient.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            return no.callelor.common.PBOrganizationClients(
                clients = clients,
                unknownFields = unknownFields
            )
        }

    
  override fun redact(value: no.callelor.common.PBOrganizationClients): no.callelor.common.PBOrganizationClients = value
}
