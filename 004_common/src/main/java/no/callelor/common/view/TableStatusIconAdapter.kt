package no.callelor.common.view

import kotlin.reflect.KClass

class TableStatusIconAdapter internal constructor(fieldEncoding: com.c.a.f, kotlinClass:
    KClass<TableStatusIcon>, syntax: com.c.a.ag) : com.c.a.w<TableStatusIcon>(fieldEncoding,
    kotlinClass, "type.googleapis.com/common.PBTableStatusIcon", syntax, null,
    "view_components.proto") {
  /**
   * Defaults (PB_CALLELOR_ICON_NO_ICON, PB_STATUS_NEUTRAL, empty description) are left out of both
   * this size and the first writer, so the two must change together.
   */
  override fun a(`value`: TableStatusIcon): Int {
    var result = value.a().e()
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) result += IconKind.ADAPTER.a(1, value.icon)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) result += TableStatus.ADAPTER.a(2, value.status)
    if (value.description != "") result += com.c.a.w.l_3.a(3, value.description)
    return result
  }

  override fun a(writer: com.c.a.ab, `value`: TableStatusIcon) {
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.a(writer, 1, value.icon)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.a(writer, 2, value.status)
    if (value.description != "") com.c.a.w.l_3.a(writer, 3, value.description)
    writer.a(value.a())
  }

  /**
   * This writes the same fields as the writer above, reversed, with a() first.
   */
  override fun a(writer: com.c.a.ae, `value`: TableStatusIcon) {
    writer.a(value.a())
    if (value.description != "") com.c.a.w.l_3.a(writer, 3, value.description)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.a(writer, 2, value.status)
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.a(writer, 1, value.icon)
  }

  override fun a(reader: com.c.a.V): TableStatusIcon {
    var icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON
    var status: TableStatus = TableStatus.PB_STATUS_NEUTRAL
    var description: String = ""
    // The token taken here is handed back after the loop to build unknownFields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Unknown enum values are kept as unknown fields.
        1 -> try { icon = IconKind.ADAPTER.a(reader) } catch (e: com.c.a.z) {
          // icon stays PB_CALLELOR_ICON_NO_ICON. Only the raw number survives, stored under tag 1.
          reader.a(tag, com.c.a.f.VARINT, e.value.toLong())
        }
        2 -> try { status = TableStatus.ADAPTER.a(reader) } catch (e: com.c.a.z) {
          // status stays PB_STATUS_NEUTRAL, and the raw number is stored under tag 2.
          reader.a(tag, com.c.a.f.VARINT, e.value.toLong())
        }
        3 -> description = com.c.a.w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return TableStatusIcon(
      icon = icon,
      status = status,
      description = description,
      unknownFields = reader.a(token)
    )
  }
}
