/*
 * Converts Section to and from proto3 bytes, with title under tag 1 and the nested PBTable under
 * tag 2 through PBTable.ADAPTER. An empty title or a null table is left out of the size and of
 * both encodings. decode gives back those same values, "" and null, when the tag never appears.
 * Other tags go to reader.a(tag), and the result of reader.a(token) becomes the unknownFields of
 * the new Section.
 */
package no.callelor.common.table


import no.callelor.common.*
import kotlin.reflect.KClass

class SectionAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<Section>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<Section>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableSection", syntax, null, "view_components.proto") {
  override fun encodedSize(value: Section): Int {
    var size = value.a().e()
    size += if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(1, value.title) else 0
    size += if (value.table != null) PBTable.ADAPTER.a(2, value.table) else 0
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: Section) {
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.title)
    if (value.table != null) PBTable.ADAPTER.a(writer, 2, value.table)
    writer.a(value.a())
  }

  // The reverse writer takes the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: Section) {
    writer.a(value.a())
    if (value.table != null) PBTable.ADAPTER.a(writer, 2, value.table)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.title)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): Section {
    var title = ""
    var table: PBTable? = null
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        1 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // A second tag 2 replaces the first table rather than merging with it.
        2 -> table = PBTable.ADAPTER.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)

    return Section(title, table, unknownFields)
  }

  override fun redact(value: Section): Section = value
}
