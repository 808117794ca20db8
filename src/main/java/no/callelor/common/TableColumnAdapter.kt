/*
 * Converts TableColumn to and from proto3 bytes. Name, label and key are strings on fields 1 to 3
 * and are omitted when empty. Field 4 carries zero or more Translation messages, each sized,
 * written and read through Translation.ADAPTER. Sizing and both encoders visit the same fields
 * under the same conditions, so the predicted size matches the bytes written.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TableColumnAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<TableColumn>,
  syntax: Syntax
) : ProtoAdapter<TableColumn>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.PBTableColumn",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: TableColumn): Int {
    var size = value.unknownFields.size
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
    if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.label)
    if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.key)
    // The repeated adapter writes one tag-4 record per list entry, so an empty list adds nothing
    // and needs no check.
    size += Translation.ADAPTER.asRepeated().encodedSizeWithTag(4, value.translations)
    return size
  }

  override fun encode(writer: ProtoWriter, value: TableColumn) {
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
    if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label)
    if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.key)
    Translation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.translations)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: TableColumn) {
    writer.writeBytes(value.unknownFields)
    // Fields go in descending tag order because this writer prepends. The bytes end up ordered 1,
    // 2, 3, 4, then unknown fields.
    Translation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.translations)
    if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.key)
    if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
  }

  override fun decode(reader: ProtoReader): TableColumn {
    var name: String = ""
    var label: String = ""
    var key: String = ""
    // Each tag-4 record is appended, so the list keeps wire order and duplicate entries are kept.
    val translations = mutableListOf<Translation>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> name = ProtoAdapter.STRING.decode(reader)
        2 -> label = ProtoAdapter.STRING.decode(reader)
        3 -> key = ProtoAdapter.STRING.decode(reader)
        4 -> translations.add(Translation.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return TableColumn(
      name = name,
      label = label,
      key = key,
      translations = translations,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: TableColumn): TableColumn = value.copy(
  )
}
