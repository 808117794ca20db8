/*
 * Converts ConfigLinkFromMainMenu to and from protobuf bytes, mapping TitleNO, TitleEN and URL to
 * tags 1, 2 and 3. Strings equal to "" are neither counted nor written. The reverse writer starts
 * with value.a() and then emits fields last to first. decode defaults each field to "", so empty
 * and absent values read back the same.
 */
package no.callelor.common

import kotlin.reflect.KClass

// Source: common.ConfigCustomConfigLinkFromMainMenu in configmodel.proto
internal class ConfigLinkFromMainMenuAdapter(
  fc: com.squareup.wire.FieldEncoding,
  kc: KClass<ConfigLinkFromMainMenu>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigLinkFromMainMenu>(fc, kc,
    "type.googleapis.com/common.ConfigCustomConfigLinkFromMainMenu", syntax, null,
    "configmodel.proto") {
  /**
   * Example: a link with only URL set adds a single term, for tag 3, to value.a().e(); TitleNO and
   * TitleEN add nothing.
   */
  override fun encodedSize(value: ConfigLinkFromMainMenu): Int {
    var size = value.a().e()
    if (value.TitleNO != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.TitleNO)
    if (value.TitleEN != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.TitleEN)
    if (value.URL != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.URL)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigLinkFromMainMenu) {
    if (value.TitleNO != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.TitleNO)
    if (value.TitleEN != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.TitleEN)
    if (value.URL != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.URL)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigLinkFromMainMenu) {
    writer.a(value.a())
    if (value.URL != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.URL)
    if (value.TitleEN != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.TitleEN)
    if (value.TitleNO != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.TitleNO)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigLinkFromMainMenu {
    var titleNO = ""
    var titleEN = ""
    var URL = ""
    val token = reader.a()
    while (true) {
      // Repeated tags overwrite their local, so the last occurrence wins; tags other than 1 to 3
      // go to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> titleNO = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> titleEN = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> URL = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return ConfigLinkFromMainMenu(
      TitleNO = titleNO,
      TitleEN = titleEN,
      URL = URL,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance, so redaction leaves TitleNO, TitleEN and URL as they are.
   */
  override fun redact(value: ConfigLinkFromMainMenu): ConfigLinkFromMainMenu = value
}
