package no.callelor.common

import kotlin.reflect.KClass

// Source: common.ConfigCustomConfigLinkFromMainMenu in configmodel.proto
internal class ConfigLinkFromMainMenuAdapter(
  fc: com.b.a.f,
  kc: KClass<ConfigLinkFromMainMenu>,
  syntax: com.b.a.ag
) : com.b.a.w<ConfigLinkFromMainMenu>(fc, kc,
    "type.googleapis.com/common.ConfigCustomConfigLinkFromMainMenu", syntax, null,
    "configmodel.proto") {
  /**
   * Only non-empty strings are counted, with the same test both encoders use. A link with all
   * three fields empty sizes to value.a().e() alone.
   */
  override fun a(value: ConfigLinkFromMainMenu): Int {
    var size = value.a().e()
    if (value.TitleNO != "") size += com.b.a.w.l_3.a(1, value.TitleNO)
    if (value.TitleEN != "") size += com.b.a.w.l_3.a(2, value.TitleEN)
    if (value.URL != "") size += com.b.a.w.l_3.a(3, value.URL)
    return size
  }

  override fun a(writer: com.b.a.ab, value: ConfigLinkFromMainMenu) {
    if (value.TitleNO != "") com.b.a.w.l_3.a(writer, 1, value.TitleNO)
    if (value.TitleEN != "") com.b.a.w.l_3.a(writer, 2, value.TitleEN)
    if (value.URL != "") com.b.a.w.l_3.a(writer, 3, value.URL)
    writer.a(value.a())
  }

  /**
   * The ab encoder's order reversed: value.a() first, then URL, TitleEN, TitleNO (tags 3, 2, 1).
   * Keep the "" tests identical to the ab encoder.
   */
  override fun a(writer: com.b.a.ae, value: ConfigLinkFromMainMenu) {
    writer.a(value.a())
    if (value.URL != "") com.b.a.w.l_3.a(writer, 3, value.URL)
    if (value.TitleEN != "") com.b.a.w.l_3.a(writer, 2, value.TitleEN)
    if (value.TitleNO != "") com.b.a.w.l_3.a(writer, 1, value.TitleNO)
  }

  /**
   * Fields missing from the input stay "". A repeated tag overwrites the earlier value. Unknown
   * tags are passed to reader.a(tag) and end up in unknownFields through reader.a(token).
   */
  override fun a(reader: com.b.a.V): ConfigLinkFromMainMenu {
    var titleNO = ""
    var titleEN = ""
    var URL = ""
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> titleNO = com.b.a.w.l_3.a(reader)
        2 -> titleEN = com.b.a.w.l_3.a(reader)
        3 -> URL = com.b.a.w.l_3.a(reader)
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
}
