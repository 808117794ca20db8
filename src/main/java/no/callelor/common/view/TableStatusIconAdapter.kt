/*
 * Converts TableStatusIcon messages to and from protobuf bytes, using tags 1 to 3 for icon, status
 * and description. Each write path leaves out default values. decode starts from those defaults,
 * and enum numbers it does not recognize are kept as raw varints instead of failing the read.
 * redact returns its input unchanged.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class TableStatusIconAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass:
    KClass<TableStatusIcon>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<TableStatusIcon>(fieldEncoding,
    kotlinClass, "type.googleapis.com/common.PBTableStatusIcon", syntax, null,
    "view_components.proto") {
  /**
   * Defaults (PB_CALLELOR_ICON_NO_ICON, PB_STATUS_NEUTRAL, empty description) are left out of both
   * this size and the first writer, so the two must change together.
   */
  override fun encodedSize(`value`: TableStatusIcon): Int {
    var result = value.a().e()
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) result += IconKind.ADAPTER.a(1, value.icon)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) result += TableStatus.ADAPTER.a(2, value.status)
    if (value.description != "") result += com.squareup.wire.ProtoAdapter.l_3.a(3, value.description)
    return result
  }

  /**
   * Tags go out as 1, 2, 3 and then value.a(). For example, a value with only a non-neutral status
   * writes a single field under tag 2.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: TableStatusIcon) {
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.a(writer, 1, value.icon)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.a(writer, 2, value.status)
    if (value.description != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.description)
    writer.a(value.a())
  }

  /**
   * ReverseProtoWriter fills from the end. Here value.a() goes first and the tags run from 3 down
   * to 1 so that the bytes match the forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: TableStatusIcon) {
    writer.a(value.a())
    if (value.description != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.description)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.a(writer, 2, value.status)
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.a(writer, 1, value.icon)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): TableStatusIcon {
    var icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON
    var status: TableStatus = TableStatus.PB_STATUS_NEUTRAL
    var description: String = ""
    // This token is paired with reader.a(token) after the loop to produce unknownFields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // Reading stops only when reader.b() returns -1. Any tag other than 1 to 3 goes to
      // reader.a(tag).
      if (tag == -1) break
      when (tag) {
        // Unknown enum values are kept as unknown fields.
        1 -> try { icon = IconKind.ADAPTER.a(reader) } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          // icon stays PB_CALLELOR_ICON_NO_ICON. Only the raw number survives, stored under tag 1.
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        // Same handling as tag 1. An unknown number leaves status at PB_STATUS_NEUTRAL and is
        // stored under tag 2 as a varint.
        2 -> try { status = TableStatus.ADAPTER.a(reader) } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        // A repeated tag 3 keeps only the last description.
        3 -> description = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // Fields that were never read keep their defaults. So empty input yields icon
    // PB_CALLELOR_ICON_NO_ICON, status PB_STATUS_NEUTRAL and an empty description.
    return TableStatusIcon(
      icon = icon,
      status = status,
      description = description,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Hands back the same instance, so no field is cleared.
   */
  override fun redact(value: TableStatusIcon): TableStatusIcon = value
}
