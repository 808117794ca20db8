/*
 * Converts SlimFeature values to and from protobuf bytes for the type PBSlimFeature in db.proto,
 * and is the ADAPTER that SlimFeature's companion object builds. encodedSize counts the bytes, the
 * two encode methods write the same fields in opposite orders, and decode reads tags in a loop
 * until -1 and builds a new SlimFeature. Nested members go through the ADAPTER of Geometry,
 * ValueList, PBAttachments and EditConfig, and the three strings go through ProtoAdapter.l_3.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SlimFeatureAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<SlimFeature>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<SlimFeature>(fieldEncoding, type, "type.googleapis.com/common.PBSlimFeature", syntax, null, "db.proto") {
  /**
   * Tags 3 and 4 are not used by this message. Null members and empty strings are left out, and
   * the size and both writers must skip the same set.
   */
  override fun encodedSize(value: SlimFeature): Int {
    // The size starts from value.a().e(), and each present field adds its own tagged size. For
    // example, a SlimFeature with only title set adds just the tag 6 term to this start.
    var size = value.a().e()
    if (value.geometry != null) size += Geometry.ADAPTER.a(1, value.geometry)
    if (value.values != null) size += ValueList.ADAPTER.a(2, value.values)
    if (value.attachments != null) size += PBAttachments.ADAPTER.a(5, value.attachments)
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.title)
    if (value.editConfig != null) size += EditConfig.ADAPTER.a(7, value.editConfig)
    if (value.esriSymbolJson != "") size += com.squareup.wire.ProtoAdapter.l_3.a(8, value.esriSymbolJson)
    if (value.subtitle != "") size += com.squareup.wire.ProtoAdapter.l_3.a(9, value.subtitle)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: SlimFeature) {
    if (value.geometry != null) Geometry.ADAPTER.a(writer, 1, value.geometry)
    if (value.values != null) ValueList.ADAPTER.a(writer, 2, value.values)
    if (value.attachments != null) PBAttachments.ADAPTER.a(writer, 5, value.attachments)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.title)
    if (value.editConfig != null) EditConfig.ADAPTER.a(writer, 7, value.editConfig)
    if (value.esriSymbolJson != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 8, value.esriSymbolJson)
    if (value.subtitle != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 9, value.subtitle)
    // In this forward writer, value.a() is written after every field.
    writer.a(value.a())
  }

  /**
   * Reverse order: a() first, then tags 9 down to 1, mirroring the other writer.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: SlimFeature) {
    writer.a(value.a())
    if (value.subtitle != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 9, value.subtitle)
    if (value.esriSymbolJson != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 8, value.esriSymbolJson)
    if (value.editConfig != null) EditConfig.ADAPTER.a(writer, 7, value.editConfig)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.title)
    if (value.attachments != null) PBAttachments.ADAPTER.a(writer, 5, value.attachments)
    if (value.values != null) ValueList.ADAPTER.a(writer, 2, value.values)
    if (value.geometry != null) Geometry.ADAPTER.a(writer, 1, value.geometry)
  }

  /**
   * Absent fields stay null or empty. If a message tag repeats, the last value replaces the
   * earlier one rather than being merged.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): SlimFeature {
    var geometry: Geometry? = null
    var values: ValueList? = null
    var attachments: PBAttachments? = null
    var title = ""
    var editConfig: EditConfig? = null
    var esriSymbolJson = ""
    var subtitle = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // With no fields at all, the loop ends at once and every member keeps the default set above.
      if (tag == -1) break
      // Tags 3, 4 and any other unlisted number go to reader.a(tag).
      when (tag) {
        1 -> geometry = Geometry.ADAPTER.a(reader)
        2 -> values = ValueList.ADAPTER.a(reader)
        5 -> attachments = PBAttachments.ADAPTER.a(reader)
        6 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        7 -> editConfig = EditConfig.ADAPTER.a(reader)
        8 -> esriSymbolJson = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        9 -> subtitle = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return SlimFeature(
      geometry = geometry,
      values = values,
      attachments = attachments,
      title = title,
      editConfig = editConfig,
      esriSymbolJson = esriSymbolJson,
      subtitle = subtitle,
      unknownFields = reader.a(token)
    )
  }

  /**
   * The same instance is returned, so no field is cleared or replaced.
   */
  override fun redact(value: SlimFeature): SlimFeature = value
}
