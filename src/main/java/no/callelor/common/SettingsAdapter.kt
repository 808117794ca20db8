/*
 * Reads and writes PbSettings, whose only field is a repeated Setting under tag 1. Encoding hands
 * the whole list to Setting.ADAPTER.h(). Decoding reads one Setting per tag-1 occurrence and
 * appends it, so the list keeps wire order. Any other tag goes to reader.a(tag).
 */
package no.callelor.common

import kotlin.reflect.KClass

class SettingsAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<PbSettings>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<PbSettings>(fieldEncoding, type, "type.googleapis.com/common.PBSettings", syntax, null, "db.proto") {
  override fun encodedSize(value: PbSettings): Int {
    var size = value.a().e()
    size += Setting.ADAPTER.h().a(1, value.settings)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PbSettings) {
    Setting.ADAPTER.h().a(writer, 1,
        value.settings)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PbSettings) {
    writer.a(value.a())
    Setting.ADAPTER.h().a(writer, 1,
        value.settings)
  }

  /**
   * With no tag-1 fields present, the result holds an empty list. Three tag-1 entries give a list
   * of three in the order read.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): PbSettings {
    val settings = mutableListOf<Setting>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> settings.add(Setting.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return PbSettings(
      settings = settings,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the value unchanged.
   */
  override fun redact(value: PbSettings): PbSettings = value
}
