/*
 * Encodes and decodes PBFields as protobuf. Each list entry appears as its own tag-1 record
 * encoded by PBField.ADAPTER, and any other tag is kept as unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBFieldsAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBFields>,
  syntax: Syntax,
) : ProtoAdapter<PBFields>(fieldEncoding, type, "type.googleapis.com/common.PBFields", syntax, null,
    "db.proto") {
  override fun encodedSize(`value`: PBFields): Int {
    var size = value.unknownFields.size
    // An empty list adds nothing, so an empty message with no unknown bytes has size 0.
    size += PBField.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fields)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: PBFields) {
    PBField.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fields)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: PBFields) {
    writer.writeBytes(value.unknownFields)
    // Unknown bytes are written first because the reverse writer builds its output from the end,
    // which leaves them after the list, as in the forward encode.
    PBField.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fields)
  }

  override fun decode(reader: ProtoReader): PBFields {
    val fields = mutableListOf<PBField>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // Each occurrence appends one entry, so the list keeps the order in which the records
        // appear in the input.
        1 -> fields.add(PBField.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return PBFields(
      fields = fields,
      unknownFields = unknownFields
    )
  }


  override fun redact(value: PBFields): PBFields = value
}
