package no.callelor.common.table

import kotlin.reflect.KClass

class SectionAdapter internal constructor(
  fieldEncoding: com.b.a.f,
  kClass: KClass<Section>,
  syntax: com.b.a.ag
) : com.b.a.w<Section>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableSection", syntax, null, "view_components.proto") {
  /**
   * A title is skipped when empty and a table when null. Both writers repeat these checks, so the
   * counted size matches what is written.
   */
  override fun a(value: Section): Int {
    var size = value.a().e()
    size += if (value.title != "") com.b.a.w.l_3.a(1, value.title) else 0
    size += if (value.table != null) PBTable.ADAPTER.a(2, value.table) else 0
    return size
  }

  override fun a(writer: com.b.a.ab, value: Section) {
    if (value.title != "") com.b.a.w.l_3.a(writer, 1, value.title)
    if (value.table != null) PBTable.ADAPTER.a(writer, 2, value.table)
    writer.a(value.a())
  }

  // The reverse writer takes the fields in reverse order.
  override fun a(writer: com.b.a.ae, value: Section) {
    writer.a(value.a())
    if (value.table != null) PBTable.ADAPTER.a(writer, 2, value.table)
    if (value.title != "") com.b.a.w.l_3.a(writer, 1, value.title)
  }

  override fun a(reader: com.b.a.V): Section {
    var title = ""
    // The table stays null when tag 2 is absent, and Section keeps it null.
    var table: PBTable? = null
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        1 -> title = com.b.a.w.l_3.a(reader)
        // If tag 2 repeats, the later table replaces the earlier one instead of being merged with
        // it.
        2 -> table = PBTable.ADAPTER.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)

    return Section(title, table, unknownFields)
  }
}
