package no.callelor.common

import kotlin.reflect.KClass

class ConfigGenericReportsAdapter(
  fieldEncoding: com.b.a.f,
  type: KClass<ConfigGenericReports>,
  syntax: com.b.a.ag
) : com.b.a.w<ConfigGenericReports>(
  fieldEncoding, type, "type.googleapis.com/common.ConfigGenericReports", syntax, null,
    "configmodel.proto") {
  /**
   * The adapter is built on first use, then reused for sizing, both writers and reading.
   */
  private val mapAdapter: com.b.a.w<Map<String, String>> by lazy {
    com.b.a.x.a(com.b.a.w.l_3, com.b.a.w.l_3)
  }

  override fun a(value: ConfigGenericReports): Int {
    var size = value.a().e()
    if (value.template != "") size += com.b.a.w.l_3.a(1, value.template)
    // Unlike template, the map gets no empty check. The map adapter receives every map, empty or
    // not.
    size += mapAdapter.a(2, value.staticHtmlTemplates)
    return size
  }

  override fun a(writer: com.b.a.ab, value: ConfigGenericReports) {
    if (value.template != "") com.b.a.w.l_3.a(writer, 1, value.template)
    mapAdapter.a(writer, 2, value.staticHtmlTemplates)
    writer.a(value.a())
  }

  // Reverse writer: fields are written from the highest tag down.
  override fun a(writer: com.b.a.ae, value: ConfigGenericReports) {
    writer.a(value.a())
    mapAdapter.a(writer, 2, value.staticHtmlTemplates)
    if (value.template != "") com.b.a.w.l_3.a(writer, 1, value.template)
  }

  /**
   * Absent fields decode to "" and an empty map, which are the same values the writers skip.
   */
  override fun a(reader: com.b.a.V): ConfigGenericReports {
    var template: String = ""
    val staticHtmlTemplates = mutableMapOf<String, String>()
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> template = com.b.a.w.l_3.a(reader)
        // Entries from every tag-2 occurrence merge into one map. A key seen twice keeps its later
        // value.
        2 -> staticHtmlTemplates.putAll(mapAdapter.a(reader))
        else -> reader.a(tag)
      }
    }
    return ConfigGenericReports(
        template = template,
        staticHtmlTemplates = staticHtmlTemplates,
        unknownFields = reader.a(unknownFields)
    )
  }
}
