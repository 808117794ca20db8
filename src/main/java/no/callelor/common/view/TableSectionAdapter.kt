/*
 * Converts TableSection messages to and from protobuf bytes, with title under tag 1 and the nested
 * table under tag 2. The size and both writers skip an empty title and a null table. decode starts
 * from "" and null, so those round-trip unchanged.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class TableSectionAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass:
    KClass<TableSection>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<TableSection>(fieldEncoding, kotlinClass,
    "type.googleapis.com/common.PBTableSection", syntax, null, "view_components.proto") {
  override fun encodedSize(`value`: TableSection): Int {
    var result = value.a().e()
    if (value.title != "") result += com.squareup.wire.ProtoAdapter.l_3.a(1, value.title)
    // A non-null table is counted even if all of its own fields are defaults, because only null
    // marks it as absent.
    if (value.table != null) result += Table.ADAPTER.a(2, value.table)
    return result
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: TableSection) {
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.title)
    // Title, then table, then value.a(), which is the order the reverse writer below has to
    // mirror.
    if (value.table != null) Table.ADAPTER.a(writer, 2, value.table)
    writer.a(value.a())
  }

  /**
   * The reverse writer builds from the end, so this order is the reverse of the forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: TableSection) {
    writer.a(value.a())
    if (value.table != null) Table.ADAPTER.a(writer, 2, value.table)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.title)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): TableSection {
    var title: String = ""
    var table: Table? = null
    // This token is given back to reader.a(token) after the loop to produce unknownFields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // The nested bytes are decoded by Table.ADAPTER. Without any tag 2, table stays null.
        2 -> table = Table.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
    }
    return TableSection(
      title = title,
      table = table,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance, so nothing is cleared.
   */
  override fun redact(value: TableSection): TableSection = value
}
