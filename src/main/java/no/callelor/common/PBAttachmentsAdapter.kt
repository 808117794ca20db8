/*
 * Reads and writes PBAttachments in proto3 wire form under tags 1 to 4. A scalar equal to its
 * default, an empty string or false, is left out of both the size and the output. The repeated
 * attachments are written as one tagged element each, so an empty list writes nothing. encodedSize
 * must apply the same rules as encode, or the length prefix of an enclosing message would be
 * wrong. Unknown tags are kept as bytes and written back.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBAttachmentsAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBAttachments>,
  syntax: Syntax
) : ProtoAdapter<PBAttachments>(fieldEncoding, type, "type.googleapis.com/common.PBAttachments", syntax, null, "db.proto") {
  override fun encodedSize(value: PBAttachments): Int {
    var size = value.unknownFields.size
    if (value.parentFeatureId != "") size += STRING.encodedSizeWithTag(1, value.parentFeatureId)
    if (value.collection != "") size += STRING.encodedSizeWithTag(2, value.collection)
    if (value.canCreate) size += BOOL.encodedSizeWithTag(3, true)
    size += AttachmentSlim.ADAPTER.asRepeated().encodedSizeWithTag(4, value.slimAttachments)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PBAttachments) {
    if (value.parentFeatureId != "") STRING.encodeWithTag(writer, 1, value.parentFeatureId)
    if (value.collection != "") STRING.encodeWithTag(writer, 2, value.collection)
    if (value.canCreate) BOOL.encodeWithTag(writer, 3, true)
    AttachmentSlim.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.slimAttachments)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds its output from the end, so it writes the unknown bytes first and
   * then the fields in descending tag order. The finished bytes come out in the same order as the
   * forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: PBAttachments) {
    writer.writeBytes(value.unknownFields)
    AttachmentSlim.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.slimAttachments)
    if (value.canCreate) BOOL.encodeWithTag(writer, 3, true)
    if (value.collection != "") STRING.encodeWithTag(writer, 2, value.collection)
    if (value.parentFeatureId != "") STRING.encodeWithTag(writer, 1, value.parentFeatureId)
  }

  override fun decode(reader: ProtoReader): PBAttachments {
    var parentFeatureId = ""
    var collection = ""
    var canCreate = false
    val slimAttachments = mutableListOf<AttachmentSlim>()
    // forEachTag reads up to the end of the message and returns the bytes of the tags it skipped.
    // A repeated tag 1 to 3 keeps its last value, while each tag 4 adds one attachment.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> parentFeatureId = STRING.decode(reader)
        2 -> collection = STRING.decode(reader)
        3 -> canCreate = BOOL.decode(reader)
        4 -> slimAttachments.add(AttachmentSlim.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return PBAttachments(parentFeatureId, collection, canCreate, slimAttachments, unknownFields)
  }

  /**
   * Nothing is redacted: the same instance comes back.
   */
  override fun redact(value: PBAttachments): PBAttachments = value
}
