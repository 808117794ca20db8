/*
 * Converts DeleteFeatureRequest to and from protobuf wire bytes, with globalId as tag 1 and
 * collection as tag 2. The size, forward and reverse encoders all apply the same rule of skipping
 * an empty string, so the size they report and the bytes they write stay consistent. decode reads
 * until the end marker, and any other tag is kept as unknown bytes that the encoders write back
 * out.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class DeleteFeatureRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<DeleteFeatureRequest>,
  syntax: Syntax
) : ProtoAdapter<DeleteFeatureRequest>(
  fieldEncoding, type, "type.googleapis.com/common.DeleteFeatureRequest", syntax, null, "db.proto"
) {
  /**
   * Adds the key, length and data bytes of each non-empty string to the unknown-byte count. For
   * example, globalId "abc" with collection empty and no unknown bytes gives 1 + 1 + 3 = 5.
   */
  override fun encodedSize(value: DeleteFeatureRequest): Int {
    var size = value.unknownFields.size
    if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.globalId)
    if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.collection)
    return size
  }

  /**
   * Fields go out in tag order 1, 2, followed by the unknown bytes.
   */
  override fun encode(writer: ProtoWriter, value: DeleteFeatureRequest) {
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalId)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The writer fills from the back, so the calls run in reverse order, unknown bytes first, to
   * produce the same layout as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: DeleteFeatureRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalId)
  }

  /**
   * Both locals start at "", so a field absent from the input decodes as empty. A repeated tag
   * keeps its last value.
   */
  override fun decode(reader: ProtoReader): DeleteFeatureRequest {
    var globalId: String = ""
    var collection: String = ""
    val token = reader.beginMessage()
    while (true) {
      // -1 means the message has no more bytes. Tags other than 1 and 2 are passed to
      // readUnknownField and preserved.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> globalId = ProtoAdapter.STRING.decode(reader)
        2 -> collection = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // The token from beginMessage closes the message here and returns the preserved unknown bytes.
    return DeleteFeatureRequest(
        globalId = globalId,
        collection = collection,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Returns the value itself, so redaction leaves globalId and collection visible.
   */
  override fun redact(value: DeleteFeatureRequest): DeleteFeatureRequest = value
}
