/*
 * Converts GlobalIdRequest messages to and from the protobuf wire format, using two string fields:
 * tag 1 for globalId and tag 2 for collection. encodedSize, both encode overloads and decode must
 * agree on these tags and on skipping empty strings, because proto3 leaves default values off the
 * wire and decode restores them as empty strings. Unrecognised fields read by decode are kept as
 * raw bytes and written back by encode, so a round trip preserves them; redact is the one path
 * that drops them.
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

class GlobalIdRequestAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<GlobalIdRequest>,
  syntax: Syntax,
) : ProtoAdapter<GlobalIdRequest>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.GlobalIdRequest",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Example: globalId "ab" with an empty collection gives 1 tag byte + 1 length byte + 2 bytes =
   * 4, plus the size of any unknown fields.
   */
  override fun encodedSize(value: GlobalIdRequest): Int {
    var size = value.unknownFields.size
    if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.globalId)
    if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.collection)
    return size
  }

  override fun encode(writer: ProtoWriter, value: GlobalIdRequest) {
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalId)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so the steps run opposite to the forward
   * encode and still produce the same byte order: tag 1, tag 2, then the unknown fields.
   */
  override fun encode(writer: ReverseProtoWriter, value: GlobalIdRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalId)
  }

  override fun decode(reader: ProtoReader): GlobalIdRequest {
    var globalId: String = ""
    var collection: String = ""
    val startPos = reader.beginMessage()
    while (true) {
      val token = reader.nextTag()
      // nextTag returns -1 once the message's bytes are used up; a repeated tag overwrites the
      // earlier value, so the last occurrence wins.
      if (token == -1) break
      when (token) {
        1 -> globalId = ProtoAdapter.STRING.decode(reader)
        2 -> collection = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(token)
      }
    }
    return GlobalIdRequest(
      globalId = globalId,
      collection = collection,
      unknownFields = reader.endMessageAndGetUnknownFields(startPos)
    )
  }

  // Drops the unknown fields and keeps the declared ones.
  override fun redact(value: GlobalIdRequest): GlobalIdRequest = GlobalIdRequest(
    globalId = value.globalId,
    collection = value.collection,
    unknownFields = ByteString.EMPTY
  )
}
