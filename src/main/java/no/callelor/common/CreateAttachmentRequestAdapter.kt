/*
 * Converts CreateAttachmentRequest to and from protobuf wire bytes, using five string fields
 * tagged 1 to 5. encodedSize and the forward encode must agree on which fields get written,
 * because a caller that length-prefixes the message takes the prefix from encodedSize. The reverse
 * encode writes the same fields in the opposite order. decode gathers the fields into locals,
 * keeps any tags it does not recognise as unknown fields, and builds the immutable message at the
 * end.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Registered under the type URL "type.googleapis.com/common.CreateAttachmentRequest" with db.proto
 * as the source file. The null argument leaves the identity value unset.
 */
class CreateAttachmentRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<CreateAttachmentRequest>,
  syntax: Syntax
) : ProtoAdapter<CreateAttachmentRequest>(
  fieldEncoding, type, "type.googleapis.com/common.CreateAttachmentRequest", syntax, null, "db.proto"
) {
  /**
   * Starts from the byte count of the unknown fields and adds tag, length and UTF-8 bytes for each
   * string that is not empty. For example, collection "ab" adds one key byte (field 1,
   * length-delimited), one length byte and two data bytes, 4 bytes in all.
   */
  override fun encodedSize(value: CreateAttachmentRequest): Int {
    var size = value.unknownFields.size
    if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection)
    if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.globalId)
    if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fileName)
    if (value.fileType != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.fileType)
    if (value.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.path)
    return size
  }

  override fun encode(writer: ProtoWriter, value: CreateAttachmentRequest) {
    // A field that holds the empty string is skipped, so decode falls back to its "" default and a
    // round trip gives an equal message.
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileName)
    if (value.fileType != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fileType)
    if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path)
    // Unknown fields go after the known ones, so tags this adapter cannot read still survive a
    // decode-then-encode round trip.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter builds its output from the end backwards. Writing the unknown fields first
   * and the fields from 5 down to 1 therefore gives the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: CreateAttachmentRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path)
    if (value.fileType != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fileType)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileName)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
  }

  /**
   * Each local starts at the proto3 default. If a tag appears more than once, the later value
   * overwrites the earlier one, so the last occurrence wins.
   */
  override fun decode(reader: ProtoReader): CreateAttachmentRequest {
    var collection: String = ""
    var globalId: String = ""
    var fileName: String = ""
    var fileType: String = ""
    var path: String = ""
    // The token from beginMessage must be passed back to endMessageAndGetUnknownFields, which
    // closes the message and returns the bytes skipped as unknown.
    val token = reader.beginMessage()
    while (true) {
      // nextTag returns -1 once the message's bytes are used up, and that ends the loop.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> collection = ProtoAdapter.STRING.decode(reader)
        2 -> globalId = ProtoAdapter.STRING.decode(reader)
        3 -> fileName = ProtoAdapter.STRING.decode(reader)
        4 -> fileType = ProtoAdapter.STRING.decode(reader)
        5 -> path = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return CreateAttachmentRequest(
        collection = collection,
        globalId = globalId,
        fileName = fileName,
        fileType = fileType,
        path = path,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Returns the same instance unchanged, so redaction strips none of the five strings.
   */
  override fun redact(value: CreateAttachmentRequest): CreateAttachmentRequest = value
}
