/*
 * Converts DebugInfoResponse to and from protobuf wire bytes, using four string fields tagged 1 to
 * 4. encodedSize must count exactly the fields that the forward encode writes, because a caller
 * that length-prefixes the message relies on that count. The reverse writer takes the same fields
 * in the opposite order so the bytes come out the same. decode fills the locals from the tags it
 * meets, keeps unrecognised ones, and builds the message once the reader reports the end.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class DebugInfoResponseAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<DebugInfoResponse>,
  syntax: Syntax
) : ProtoAdapter<DebugInfoResponse>(
  fieldEncoding, type, "type.googleapis.com/common.DebugInfoResponse", syntax, null, "db.proto"
) {
  /**
   * The unknown bytes are added to the key, length and UTF-8 bytes of each field that is not
   * empty. For example, numberOfCPUs "8" adds 1 + 1 + 1 = 3 bytes.
   */
  override fun encodedSize(value: DebugInfoResponse): Int {
    var size = value.unknownFields.size
    if (value.cpuUsage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cpuUsage)
    if (value.memoryUsage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.memoryUsage)
    if (value.numberOfCPUs != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.numberOfCPUs)
    if (value.numberOfGoRoutines != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.numberOfGoRoutines)
    return size
  }

  override fun encode(writer: ProtoWriter, value: DebugInfoResponse) {
    // Empty strings are left out, as proto3 does not write default values; decode brings them back
    // as "".
    if (value.cpuUsage != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cpuUsage)
    if (value.memoryUsage != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.memoryUsage)
    if (value.numberOfCPUs != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.numberOfCPUs)
    if (value.numberOfGoRoutines != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.numberOfGoRoutines)
    // The unknown fields are written last so they stay after the known fields.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Unknown fields first, then tags 4 down to 1: because the writer works backwards, the bytes end
   * up ordered 1 to 4 followed by the unknown fields.
   */
  override fun encode(writer: ReverseProtoWriter, value: DebugInfoResponse) {
    writer.writeBytes(value.unknownFields)
    if (value.numberOfGoRoutines != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.numberOfGoRoutines)
    if (value.numberOfCPUs != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.numberOfCPUs)
    if (value.memoryUsage != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.memoryUsage)
    if (value.cpuUsage != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cpuUsage)
  }

  /**
   * The locals start empty so that any field missing from the input decodes as the empty string.
   */
  override fun decode(reader: ProtoReader): DebugInfoResponse {
    var cpuUsage: String = ""
    var memoryUsage: String = ""
    var numberOfCPUs: String = ""
    var numberOfGoRoutines: String = ""
    val token = reader.beginMessage()
    while (true) {
      // A tag of -1 marks the end of the message. Any other number not listed is handed to
      // readUnknownField, which keeps it for re-encoding.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> cpuUsage = ProtoAdapter.STRING.decode(reader)
        2 -> memoryUsage = ProtoAdapter.STRING.decode(reader)
        3 -> numberOfCPUs = ProtoAdapter.STRING.decode(reader)
        4 -> numberOfGoRoutines = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // endMessageAndGetUnknownFields must be given the token from beginMessage. It returns the
    // preserved unknown bytes for the new message.
    return DebugInfoResponse(
        cpuUsage = cpuUsage,
        memoryUsage = memoryUsage,
        numberOfCPUs = numberOfCPUs,
        numberOfGoRoutines = numberOfGoRoutines,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * The identity: redaction returns the message with all four readings intact.
   */
  override fun redact(value: DebugInfoResponse): DebugInfoResponse = value
}
