/*
 * Converts Badge messages to and from protobuf bytes under the type URL for common.PBBadge.
 * encodedSize and the forward encode skip exactly the same default-valued fields, so the two must
 * change together. The reverse encode makes the same calls in the opposite order. decode starts
 * from those same defaults, so a field left out on writing comes back with its default value, and
 * redact hands the badge back unchanged.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class BadgeAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<Badge>,
    syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<Badge>(fieldEncoding, kotlinClass, "type.googleapis.com/common.PBBadge",
    syntax, null, "view_components.proto") {
  /**
   * Adds one term per field that differs from its default to the value.a().e() term. For example,
   * a Badge with only text set adds just the tag 1 term, and an all-default Badge costs only the
   * first term.
   */
  override fun encodedSize(`value`: Badge): Int {
    var result = value.a().e()
    if (value.text != "") result += com.squareup.wire.ProtoAdapter.l_3.a(1, value.text)
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) result += IconKind.ADAPTER.a(2, value.icon)

    if (value.status != TableStatus.PB_STATUS_NEUTRAL) result += TableStatus.ADAPTER.a(3, value.status)
    if (value.description != "") result += com.squareup.wire.ProtoAdapter.l_3.a(4, value.description)
    return result
  }

  /**
   * Fields go out in tag order 1 to 4, each skipped when it equals its default, and value.a() is
   * written last.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: Badge) {
    if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.a(writer, 2, value.icon)

    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.a(writer, 3, value.status)
    if (value.description != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.description)
    writer.a(value.a())
  }

  /**
   * ReverseProtoWriter fills its output from the end. So value.a() comes first here and the tags
   * run from 4 down to 1, which gives the same byte layout as the forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: Badge) {
    writer.a(value.a())
    if (value.description != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.description)
    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.a(writer, 3, value.status)
    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.a(writer, 2, value.icon)

    if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): Badge {
    var text: String = ""
    var icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON
    var status: TableStatus = TableStatus.PB_STATUS_NEUTRAL
    var description: String = ""
    // The token taken here is given back to reader.a(token) after the loop to produce
    // unknownFields for the new Badge.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // The loop ends only when reader.b() yields -1. Every other tag is either read into a local
      // or passed to reader.a(tag).
      if (tag == -1) break
      when (tag) {
        // If tag 1 appears more than once, the later text overwrites the earlier one.
        1 -> text = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Unknown enum values are kept as unknown fields.
        2 -> try { icon = IconKind.ADAPTER.a(reader) } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          // icon stays PB_CALLELOR_ICON_NO_ICON, and the raw number is kept under tag 2.
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        // Handled the same way as tag 2. On an unknown number, status stays PB_STATUS_NEUTRAL and
        // the number is recorded under tag 3 as a varint.
        3 -> try { status = TableStatus.ADAPTER.a(reader) } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        // A repeated tag 4 also keeps only the last description.
        4 -> description = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return Badge(
      text = text,
      icon = icon,
      status = status,
      description = description,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance, so no field is cleared.
   */
  override fun redact(value: Badge): Badge = value
}
