/*
 * Converts PBKeyFiguresFilter to and from protobuf bytes: name under tag 1 and each id as its own
 * tag-2 string. Size, forward encode and reverse encode follow the same field rules, and decode
 * accepts fields in any order, keeping unrecognised tags as unknown fields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class PBKeyFiguresFilterAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBKeyFiguresFilter>,
  syntax: Syntax
) : ProtoAdapter<PBKeyFiguresFilter>(
    fieldEncoding,
    type,
    "type.googleapis.com/mobile.PBKeyFiguresFilter",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
  override fun encodedSize(value: PBKeyFiguresFilter): Int {
    var size = value.unknownFields.size
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
    // asRepeated emits one tag-2 record per id, so an empty list adds nothing; for example ids "a"
    // and "b" cost 3 bytes each (tag, length, one character), 6 in total.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.ids)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PBKeyFiguresFilter) {
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.ids)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: PBKeyFiguresFilter) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.ids)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
  }

  override fun decode(reader: ProtoReader): PBKeyFiguresFilter {
    var name: String = ""
    val ids = mutableListOf<String>()
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> name = ProtoAdapter.STRING.decode(reader)
        // Each tag-2 record appends one id, so duplicates are kept and order follows the input,
        // while a tag 1 seen twice keeps the last name.
        2 -> ids.add(ProtoAdapter.STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return PBKeyFiguresFilter(
        name = name,
        ids = ids,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Redaction keeps name and ids and only drops unknown fields.
   */
  override fun redact(value: PBKeyFiguresFilter): PBKeyFiguresFilter = PBKeyFiguresFilter(
      name = value.name,
      ids = value.ids,
      unknownFields = ByteString.EMPTY
  )
}
