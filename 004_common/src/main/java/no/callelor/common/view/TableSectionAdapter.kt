package no.callelor.common.view

import kotlin.reflect.KClass

class TableSectionAdapter internal constructor(fieldEncoding: com.c.a.f, kotlinClass:
    KClass<TableSection>, syntax: com.c.a.ag) : com.c.a.w<TableSection>(fieldEncoding, kotlinClass,
    "type.googleapis.com/common.PBTableSection", syntax, null, "view_components.proto") {
  /**
   * This must count exactly what the first writer emits. An empty title and a null table are
   * skipped in both.
   */
  override fun a(`value`: TableSection): Int {
    var result = value.a().e()
    if (value.title != "") result += com.c.a.w.l_3.a(1, value.title)
    if (value.table != null) result += Table.ADAPTER.a(2, value.table)
    return result
  }

  override fun a(writer: com.c.a.ab, `value`: TableSection) {
    if (value.title != "") com.c.a.w.l_3.a(writer, 1, value.title)
    if (value.table != null) Table.ADAPTER.a(writer, 2, value.table)
    writer.a(value.a())
  }

  /**
   * This writes the same fields as the writer above, in reverse order with a() first. Keep the two
   * in step when a field is added.
   */
  override fun a(writer: com.c.a.ae, `value`: TableSection) {
    writer.a(value.a())
    if (value.table != null) Table.ADAPTER.a(writer, 2, value.table)
    if (value.title != "") com.c.a.w.l_3.a(writer, 1, value.title)
  }

  override fun a(reader: com.c.a.V): TableSection {
    var title: String = ""
    var table: Table? = null
    val token = reader.a()
    while (true) {
      // -1 ends the message. A repeated tag overwrites, so the last title or table read wins.
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> title = com.c.a.w.l_3.a(reader)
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
}
