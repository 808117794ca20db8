/*
 * Converts the Json message to and from protobuf bytes, using a single string at tag 1. An empty
 * value_ is left off the wire by both encode paths and by encodedSize, and decode gives it back as
 * the empty string. Tags other than 1 are kept as unknown fields, and encode writes them back
 * after the known field.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class JsonAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<Json>,
  syntax: Syntax,
) : ProtoAdapter<Json>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.Json",
  syntax,
  null,
  "db.proto"
) {
  /**
   * For value_ "{}" this is 1 tag byte + 1 length byte + 2 bytes = 4, plus the size of any unknown
   * fields.
   */
  override fun encodedSize(value: Json): Int {
    var size = value.unknownFields.size
    if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
    return size
  }

  override fun encode(writer: ProtoWriter, value: Json) {
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds from the end, so writing the unknown fields first places them after
   * tag 1 in the final bytes.
   */
  override fun encode(writer: ReverseProtoWriter, value: Json) {
    writer.writeBytes(value.unknownFields)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
  }

  override fun decode(reader: ProtoReader): Json {
    // The local is called value, while the property is value_; the two are joined only by the
    // named argument at construction below.
    var value: String = ""
    val startPos = reader.beginMessage()
    while (true) {
      val token = reader.nextTag()
      if (token == -1) break
      when (token) {
        // If tag 1 appears more than once, the last string read is kept.
        1 -> value = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(token)
      }
    }
    return Json(
      value_ = value,
      unknownFields = reader.endMessageAndGetUnknownFields(startPos)
    )
  }

  // Drops the unknown fields and keeps the declared ones.
  override fun redact(value: Json): Json = Json(
    value_ = value.value_,
    unknownFields = ByteString.EMPTY
  )
}
