/*
 * Converts ConfigGenericReports messages to and from protobuf wire form: a template string on tag
 * 1, left out when empty, and the staticHtmlTemplates map on tag 2, handled by mapAdapter.
 * Decoding starts from an empty template and map and fills them tag by tag until reader.b()
 * returns -1.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigGenericReportsAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigGenericReports>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigGenericReports>(
  fieldEncoding, type, "type.googleapis.com/common.ConfigGenericReports", syntax, null,
    "configmodel.proto") {
  /**
   * Created on first access and then shared by the size, encode and decode calls on this adapter.
   */
  private val mapAdapter: com.squareup.wire.ProtoAdapter<Map<String, String>> by lazy {
    com.squareup.wire.ProtoAdapter.Companion.a(com.squareup.wire.ProtoAdapter.l_3, com.squareup.wire.ProtoAdapter.l_3)
  }

  override fun encodedSize(value: ConfigGenericReports): Int {
    var size = value.a().e()
    if (value.template != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.template)
    size += mapAdapter.a(2, value.staticHtmlTemplates)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigGenericReports) {
    if (value.template != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.template)
    mapAdapter.a(writer, 2, value.staticHtmlTemplates)
    writer.a(value.a())
  }

  // Reverse writer: fields are written from the highest tag down.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigGenericReports) {
    writer.a(value.a())
    mapAdapter.a(writer, 2, value.staticHtmlTemplates)
    if (value.template != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.template)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigGenericReports {
    var template: String = ""
    val staticHtmlTemplates = mutableMapOf<String, String>()
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> template = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // putAll merges every tag 2 chunk into one map, so a key read again replaces its earlier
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

  /**
   * Returns the value unchanged, including its template strings.
   */
  override fun redact(value: ConfigGenericReports): ConfigGenericReports = value
}
