/*
 * Converts PBFieldSection to and from protobuf wire bytes under proto3 rules: a field holding its
 * default (0 or an empty string) is never written, and a missing field decodes back to that
 * default. encodedSize, both encode methods and decode must agree on the same tag numbers, 1 to 4,
 * and on the field types. Bytes under any other tag pass through as unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBFieldSectionAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBFieldSection>,
  syntax: Syntax,
) : ProtoAdapter<PBFieldSection>(fieldEncoding, type,
    "type.googleapis.com/common.PBFieldSection", syntax, null, "db.proto") {
  override fun encodedSize(`value`: PBFieldSection): Int {
    var size = value.unknownFields.size
    // Example: id 150 costs one tag byte plus a two-byte varint, 3 bytes in all; a negative id is
    // written as a ten-byte varint under INT32.
    if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
    if (value.subTitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.subTitle)
    if (value.notes != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.notes)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: PBFieldSection) {
    if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
    if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subTitle)
    if (value.notes != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.notes)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so unknown fields go first and tags run from
   * 4 down to 1, which gives the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: PBFieldSection) {
    writer.writeBytes(value.unknownFields)
    if (value.notes != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.notes)
    if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subTitle)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
    if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
  }

  override fun decode(reader: ProtoReader): PBFieldSection {
    var id: Int = 0
    var title: String = ""
    var subTitle: String = ""
    var notes: String = ""
    // If a tag repeats, the later value overwrites the earlier one; unrecognised tags are read off
    // and collected into the bytes that forEachTag returns.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> id = ProtoAdapter.INT32.decode(reader)
        2 -> title = ProtoAdapter.STRING.decode(reader)
        3 -> subTitle = ProtoAdapter.STRING.decode(reader)
        4 -> notes = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return PBFieldSection(
      id = id,
      title = title,
      subTitle = subTitle,
      notes = notes,
      unknownFields = unknownFields
    )
  }


  override fun redact(value: PBFieldSection): PBFieldSection = value
}
