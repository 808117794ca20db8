package no.callelor.common

import kotlin.reflect.KClass

class SettingsAdapter(fieldEncoding: com.b.a.f, type: KClass<PbSettings>, syntax: com.b.a.ag) : com.b.a.w<PbSettings>(fieldEncoding, type, "type.googleapis.com/common.PBSettings", syntax, null, "db.proto") {
  override fun a(value: PbSettings): Int {
    var size = value.a().e()
    // There is no skip check here because the whole list is passed, and each element goes under
    // tag 1.
    size += Setting.ADAPTER.h().a(1, value.settings)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PbSettings) {
    Setting.ADAPTER.h().a(writer, 1,
        value.settings)
    writer.a(value.a())
  }

  override fun a(writer: com.b.a.ae, value: PbSettings) {
    writer.a(value.a())
    Setting.ADAPTER.h().a(writer, 1,
        value.settings)
  }

  override fun a(reader: com.b.a.V): PbSettings {
    val settings = mutableListOf<Setting>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each tag-1 record appends one Setting, so wire order and duplicates are kept.
        1 -> settings.add(Setting.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return PbSettings(
      settings = settings,
      unknownFields = reader.a(token)
    )
  }
}
