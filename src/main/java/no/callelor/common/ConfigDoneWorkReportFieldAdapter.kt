/*
 * Converts ConfigDoneWorkReportField to and from protobuf bytes. Its only known field is a string
 * on tag 1, which is left out when empty. encodedSize, the forward encode and the reverse encode
 * must agree byte for byte. decode keeps any other tags as unknown bytes for re-encoding.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class ConfigDoneWorkReportFieldAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigDoneWorkReportField>,
  syntax: Syntax
) : ProtoAdapter<ConfigDoneWorkReportField>(
  fieldEncoding,
  kclass,
  "type.googleapis.com/common.ConfigDoneWorkReportField",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * For example, fieldName "abc" with no unknown bytes sizes to 1 tag byte, 1 length byte and 3
   * data bytes, so 5 bytes.
   */
  override fun encodedSize(value: ConfigDoneWorkReportField): Int {
    var size = value.unknownFields.size
    if (value.fieldName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fieldName)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigDoneWorkReportField) {
    if (value.fieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fieldName)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds the output back to front, so unknown bytes are written first in
   * order to land after tag 1.
   */
  override fun encode(writer: ReverseProtoWriter, value: ConfigDoneWorkReportField) {
    writer.writeBytes(value.unknownFields)
    if (value.fieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fieldName)
  }

  /**
   * An absent tag 1 leaves fieldName as "". A repeated tag 1 keeps the last value.
   */
  override fun decode(reader: ProtoReader): ConfigDoneWorkReportField {
    var fieldName: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> fieldName = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigDoneWorkReportField(
      fieldName = fieldName,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigDoneWorkReportField): ConfigDoneWorkReportField = value
}
