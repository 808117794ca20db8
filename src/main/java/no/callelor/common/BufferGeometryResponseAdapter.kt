/*
 * Reads and writes BufferGeometryResponse as protobuf bytes: one string field under tag 1, plus
 * any unknown fields kept as raw bytes. encodedSize must report exactly the bytes that either
 * encode method writes, and decode rebuilds the message from a ProtoReader.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class BufferGeometryResponseAdapter(
        fieldEncoding: FieldEncoding,
        kc: KClass<BufferGeometryResponse>,
        syntax: Syntax
) : ProtoAdapter<BufferGeometryResponse>(
    fieldEncoding, kc, "type.googleapis.com/common.BufferGeometryResponse",
    syntax, null, "db.proto"
) {
  override fun encodedSize(value: BufferGeometryResponse): Int {
    var size = value.unknownFields.size
    // An empty string is the proto3 default, so it is neither sized nor written; decode starts
    // from "" and gets the same value back.
    if (value.agsJson != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.agsJson)
    return size
  }

  override fun encode(writer: ProtoWriter, value: BufferGeometryResponse) {
    if (value.agsJson != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.agsJson)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its output from the end backwards, so the unknown bytes go in first
   * to land last, matching the forward encoder's layout.
   */
  override fun encode(writer: ReverseProtoWriter, value: BufferGeometryResponse) {
    writer.writeBytes(value.unknownFields)
    if (value.agsJson != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.agsJson)
  }

  override fun decode(reader: ProtoReader): BufferGeometryResponse {
    var agsJson = ""
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> agsJson = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return BufferGeometryResponse(
        agsJson = agsJson,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun redact(value: BufferGeometryResponse): BufferGeometryResponse =
          throw UnsupportedOperationException()
}
