/*
 * Encodes Template with Name on field 1, Description on field 5 and editConfig as a nested message
 * on field 6. Tags 2 to 4 are not handled here, so any such tag read back is kept as an unknown
 * field. Strings are skipped when empty and the nested message when null, and sizing mirrors both
 * encoders.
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

class TemplateAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<Template>,
  syntax: Syntax
) : ProtoAdapter<Template>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.PBTemplate",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: Template): Int {
    var size = value.unknownFields.size
    if (value.Name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Name)
    if (value.Description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.Description)
    // The nested size includes its own tag and length prefix. With a tag number as small as 6, the
    // tag takes one byte.
    if (value.editConfig != null) size += EditConfig.ADAPTER.encodedSizeWithTag(6, value.editConfig)
    return size
  }

  override fun encode(writer: ProtoWriter, value: Template) {
    if (value.Name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Name)
    if (value.Description != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Description)
    if (value.editConfig != null) EditConfig.ADAPTER.encodeWithTag(writer, 6, value.editConfig)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: Template) {
    writer.writeBytes(value.unknownFields)
    // Written highest tag first because this writer prepends, giving the same byte order as the
    // forward encode.
    if (value.editConfig != null) EditConfig.ADAPTER.encodeWithTag(writer, 6, value.editConfig)
    if (value.Description != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Description)
    if (value.Name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Name)
  }

  override fun decode(reader: ProtoReader): Template {
    var name: String = ""
    var description: String = ""
    var editConfig: EditConfig? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> name = ProtoAdapter.STRING.decode(reader)
        5 -> description = ProtoAdapter.STRING.decode(reader)
        // A second tag 6 replaces the earlier value rather than merging with it.
        6 -> editConfig = EditConfig.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return Template(
      Name = name,
      Description = description,
      editConfig = editConfig,
      unknownFields = unknownFields
    )
  }

  /**
   * Redaction drops unknown fields and passes the nested config through EditConfig's own redact.
   * The strings are kept as they are.
   */
  override fun redact(value: Template): Template = Template(
    Name = value.Name,
    Description = value.Description,
    editConfig = value.editConfig?.let(EditConfig.ADAPTER::redact),
    unknownFields = ByteString.EMPTY
  )
}
