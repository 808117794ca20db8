/*
 * Converts StartDeviceLoginRequest to and from proto3 bytes: a client id string under tag 1 and
 * repeated scope strings under tag 2, keeping unrecognised tags as unknown fields. The size and
 * both encoders mirror each other, so the two writers give identical bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class StartDeviceLoginRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<StartDeviceLoginRequest>,
  syntax: Syntax
) : ProtoAdapter<StartDeviceLoginRequest>(fieldEncoding, type, "type.googleapis.com/common.VsysIDStartDeviceLoginRequest", syntax, null, "db.proto") {
  override fun encodedSize(value: StartDeviceLoginRequest): Int {
    var size = value.unknownFields.size
    // An empty client id is left out and decodes back as empty.
    if (value.clientId != "") size += STRING.encodedSizeWithTag(1, value.clientId)
    // No guard is needed for the list: an empty list adds zero bytes.
    size += STRING.asRepeated().encodedSizeWithTag(2, value.scopes)
    return size
  }

  override fun encode(writer: ProtoWriter, value: StartDeviceLoginRequest) {
    if (value.clientId != "") STRING.encodeWithTag(writer, 1, value.clientId)
    STRING.asRepeated().encodeWithTag(writer, 2, value.scopes)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: StartDeviceLoginRequest) {
    writer.writeBytes(value.unknownFields)
    // Scopes go in before the client id so that, read front to back, tag 1 comes first.
    STRING.asRepeated().encodeWithTag(writer, 2, value.scopes)
    if (value.clientId != "") STRING.encodeWithTag(writer, 1, value.clientId)
  }

  override fun decode(reader: ProtoReader): StartDeviceLoginRequest {
    var clientId = ""
    val scopes = mutableListOf<String>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> clientId = STRING.decode(reader)
        // Each tag-2 entry appends one scope, keeping the written order; a repeated tag 1 keeps
        // only the last id.
        2 -> scopes.add(STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return StartDeviceLoginRequest(clientId, scopes, unknownFields)
  }

  override fun redact(value: StartDeviceLoginRequest): StartDeviceLoginRequest = value
}
