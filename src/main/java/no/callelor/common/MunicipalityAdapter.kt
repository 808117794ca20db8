/*
 * Reads and writes Municipality in protobuf wire format, mapping its eleven string fields to tags
 * 1 through 11 in constructor order. Following proto3 rules, a field equal to the empty string is
 * never written, and on decode a missing tag leaves the empty default, so empty and absent cannot
 * be told apart. encodedSize must agree byte for byte with both encode overloads, and all four
 * methods must share the same tag numbers. Unknown tags read by decode are kept and written after
 * the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MunicipalityAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<Municipality>,
  syntax: Syntax
) : ProtoAdapter<Municipality> (
  fieldEncoding,
  kc,
  "type.googleapis.com/common.PBMunicipality",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Each non-empty string costs one tag byte for tags 1 to 11, a varint length and its UTF-8
   * bytes. For example, code "ab" alone gives 1 + 1 + 2 = 4 bytes, plus the length of the unknown
   * bytes.
   */
  override fun encodedSize(value: Municipality): Int {
    var size = value.unknownFields.size
    if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
    if (value.parentCode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.parentCode)
    if (value.level != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.level)
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
    if (value.shortName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.shortName)
    if (value.presentationName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.presentationName)
    if (value.validFrom != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.validFrom)
    if (value.validTo != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.validTo)
    if (value.validFromInRequestedRange != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.validFromInRequestedRange)
    if (value.validToInRequestedRange != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.validToInRequestedRange)
    if (value.notes != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.notes)
    return size
  }

  /**
   * Fields go out in ascending tag order, and the unknown bytes are appended last so they stay
   * after the known fields.
   */
  override fun encode(writer: ProtoWriter, value: Municipality) {
    if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
    if (value.parentCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.parentCode)
    if (value.level != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
    if (value.shortName != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.shortName)
    if (value.presentationName != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.presentationName)
    if (value.validFrom != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.validFrom)
    if (value.validTo != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.validTo)
    if (value.validFromInRequestedRange != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.validFromInRequestedRange)
    if (value.validToInRequestedRange != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.validToInRequestedRange)
    if (value.notes != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.notes)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: Municipality) {
    // The reverse writer builds output from the end backwards, so fields are written from tag 11
    // down to 1 after the unknown bytes. This yields the same byte order as the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.notes != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.notes)
    if (value.validToInRequestedRange != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.validToInRequestedRange)
    if (value.validFromInRequestedRange != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.validFromInRequestedRange)
    if (value.validTo != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.validTo)
    if (value.validFrom != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.validFrom)
    if (value.presentationName != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.presentationName)
    if (value.shortName != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.shortName)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
    if (value.level != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level)
    if (value.parentCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.parentCode)
    if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
  }

  override fun decode(reader: ProtoReader): Municipality {
    // Locals start at the proto3 default so that a field absent from the input ends up empty in
    // the result.
    var code: String = ""
    var parentCode: String = ""
    var level: String = ""
    var name: String = ""
    var shortName: String = ""
    var presentationName: String = ""
    var validFrom: String = ""
    var validTo: String = ""
    var validFromInRequestedRange: String = ""
    var validToInRequestedRange: String = ""
    var notes: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> code = ProtoAdapter.STRING.decode(reader)
        2 -> parentCode = ProtoAdapter.STRING.decode(reader)
        3 -> level = ProtoAdapter.STRING.decode(reader)
        4 -> name = ProtoAdapter.STRING.decode(reader)
        5 -> shortName = ProtoAdapter.STRING.decode(reader)
        6 -> presentationName = ProtoAdapter.STRING.decode(reader)
        7 -> validFrom = ProtoAdapter.STRING.decode(reader)
        8 -> validTo = ProtoAdapter.STRING.decode(reader)
        9 -> validFromInRequestedRange = ProtoAdapter.STRING.decode(reader)
        10 -> validToInRequestedRange = ProtoAdapter.STRING.decode(reader)
        11 -> notes = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // The message is built only after forEachTag has consumed the whole input, so every field
    // reflects the complete stream.
    return Municipality(
      code = code,
      parentCode = parentCode,
      level = level,
      name = name,
      shortName = shortName,
      presentationName = presentationName,
      validFrom = validFrom,
      validTo = validTo,
      validFromInRequestedRange = validFromInRequestedRange,
      validToInRequestedRange = validToInRequestedRange,
      notes = notes,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance unchanged, so redaction removes nothing from this message type.
   */
  override fun redact(value: Municipality): Municipality = value
}
