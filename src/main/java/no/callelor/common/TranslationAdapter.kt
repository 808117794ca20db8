/*
 * Reads and writes Translation in proto3 form. Language, key and value_ occupy fields 1, 2 and 3,
 * each written only when non-empty, and unrecognised fields are copied through unchanged. Decode
 * fills locals from a tag loop and builds the message once at the end, while redact rebuilds an
 * equal copy.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TranslationAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<Translation>,
  syntax: Syntax
) : ProtoAdapter<Translation>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.PBTranslation",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: Translation): Int {
    var size = value.unknownFields.size
    if (value.language != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.language)
    if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.key)
    // For example, language "en" alone gives 1 tag byte + 1 length byte + 2 data bytes = 4, plus
    // the unknown-field length counted first.
    if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.value_)
    return size
  }

  override fun encode(writer: ProtoWriter, value: Translation) {
    if (value.language != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.language)
    if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: Translation) {
    writer.writeBytes(value.unknownFields)
    // Reverse order is used because this writer prepends. The final bytes read 1, 2, 3, then
    // unknown fields, as in the forward encode.
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
    if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key)
    if (value.language != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.language)
  }

  override fun decode(reader: ProtoReader): Translation {
    var language: String = ""
    var key: String = ""
    var value_: String = ""
    // forEachTag returns the bytes of every tag sent to readUnknownField, and these become the
    // message's unknownFields.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> language = ProtoAdapter.STRING.decode(reader)
        2 -> key = ProtoAdapter.STRING.decode(reader)
        3 -> value_ = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return Translation(
      language = language,
      key = key,
      value_ = value_,
      unknownFields = unknownFields
    )
  }

  /**
   * Every field, unknown ones included, is carried over, so the result equals the input.
   */
  override fun redact(value: Translation): Translation = Translation(
    language = value.language,
    key = value.key,
    value_ = value.value_,
    unknownFields = value.unknownFields
  )
}
