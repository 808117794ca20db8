/*
 * Converts TableStatusIcons to and from protobuf bytes, with every icon carried under tag 1. Each
 * icon's own bytes are left to TableStatusIcon.ADAPTER. The size and both writers hand the whole
 * list to TableStatusIcon.ADAPTER.h().
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class TableStatusIconsAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass:
    KClass<TableStatusIcons>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<TableStatusIcons>(fieldEncoding,
    kotlinClass, "type.googleapis.com/common.PBTableStatusIcons", syntax, null,
    "view_components.proto") {
  override fun encodedSize(`value`: TableStatusIcons): Int {
    var result = value.a().e()
    // The list is passed to TableStatusIcon.ADAPTER.h() even when it is empty. The same call form
    // appears in both writers, so all three must change together.
    result += TableStatusIcon.ADAPTER.h().a(1, value.icons)
    return result
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: TableStatusIcons) {
    TableStatusIcon.ADAPTER.h().a(writer, 1, value.icons)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: TableStatusIcons) {
    // Unlike the other adapters here, the reverse path has only one list call after value.a().
    writer.a(value.a())
    TableStatusIcon.ADAPTER.h().a(writer, 1, value.icons)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): TableStatusIcons {
    val icons = mutableListOf<TableStatusIcon>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each tag 1 entry is decoded as one icon and appended, so wire order becomes list order.
        // Tag 1 entries separated by other tags still end up in one list.
        1 -> icons.add(TableStatusIcon.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return TableStatusIcons(
      icons = icons,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance, so no icon is changed.
   */
  override fun redact(value: TableStatusIcons): TableStatusIcons = value
}
