package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchResultAdapter internal constructor(
  fieldEncoding: com.b.a.f,
  type: KClass<PBMapSearchResult>,
  syntax: com.b.a.ag
) : com.b.a.w<PBMapSearchResult>(fieldEncoding, type, "type.googleapis.com/common.PBMapSearchResult",
    syntax, null, "db.proto") {
  // l_3 is the built-in string adapter; empty strings are not written.
  override fun a(value: PBMapSearchResult): Int {
    // Must skip exactly the fields the writers skip, or the computed size will not match the bytes
    // written.
    var size = value.a().e()
    if (value.title != "") size += com.b.a.w.l_3.a(1, value.title)
    if (value.subTitle != "") size += com.b.a.w.l_3.a(2, value.subTitle)
    if (value.geometry != "") size += com.b.a.w.l_3.a(3, value.geometry)
    if (value.symbol != "") size += com.b.a.w.l_3.a(4, value.symbol)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PBMapSearchResult) {
    if (value.title != "") com.b.a.w.l_3.a(writer, 1, value.title)
    if (value.subTitle != "") com.b.a.w.l_3.a(writer, 2, value.subTitle)
    if (value.geometry != "") com.b.a.w.l_3.a(writer, 3, value.geometry)
    if (value.symbol != "") com.b.a.w.l_3.a(writer, 4, value.symbol)
    writer.a(value.a())
  }

  // The reverse writer takes the fields from last to first.
  override fun a(writer: com.b.a.ae, value: PBMapSearchResult) {
    // Written first here so it ends up after field 4, matching the forward writer.
    writer.a(value.a())
    if (value.symbol != "") com.b.a.w.l_3.a(writer, 4, value.symbol)
    if (value.geometry != "") com.b.a.w.l_3.a(writer, 3, value.geometry)
    if (value.subTitle != "") com.b.a.w.l_3.a(writer, 2, value.subTitle)
    if (value.title != "") com.b.a.w.l_3.a(writer, 1, value.title)
  }

  override fun a(reader: com.b.a.V): PBMapSearchResult {
    // Absent fields stay empty, which matches what the writers leave out.
    var title: String = ""
    var subTitle: String = ""
    var geometry: String = ""
    var symbol: String = ""
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // A repeated tag overwrites, so the last occurrence wins.
        1 -> title = com.b.a.w.l_3.a(reader)
        2 -> subTitle = com.b.a.w.l_3.a(reader)
        3 -> geometry = com.b.a.w.l_3.a(reader)
        4 -> symbol = com.b.a.w.l_3.a(reader)
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    // Must run after the loop ends on tag -1, using the token taken before the loop.
    val unknownFields = reader.a(token)
    return PBMapSearchResult(
        title = title,
        subTitle = subTitle,
        geometry = geometry,
        symbol = symbol,
        unknownFields = unknownFields)
  }
}
