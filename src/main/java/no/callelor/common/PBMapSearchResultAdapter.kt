/*
 * Converts PBMapSearchResult messages, four string fields tagged 1 to 4, to and from protobuf
 * bytes under the common.PBMapSearchResult type URL. Each string goes through l_3 and is skipped
 * when it equals its default, in encodedSize and both encode methods alike. decode starts every
 * field at that same default, fills in whichever tags arrive, then builds the message.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchResultAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBMapSearchResult>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchResult>(fieldEncoding, type, "type.googleapis.com/common.PBMapSearchResult",
    syntax, null, "db.proto") {
  // l_3 is the built-in string adapter; empty strings are not written.
  override fun encodedSize(value: PBMapSearchResult): Int {
    // The skip conditions here must match those in both encode methods, since this size has to
    // equal the bytes they write.
    var size = value.a().e()
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.title)
    if (value.subTitle != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.subTitle)
    if (value.geometry != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.geometry)
    if (value.symbol != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.symbol)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapSearchResult) {
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.title)
    if (value.subTitle != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.subTitle)
    if (value.geometry != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.geometry)
    if (value.symbol != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.symbol)
    // Fields go out in tag order 1 to 4, and writer.a receives value.a() after them.
    writer.a(value.a())
  }

  // The reverse writer takes the fields from last to first.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapSearchResult) {
    writer.a(value.a())
    if (value.symbol != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.symbol)
    if (value.geometry != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.geometry)
    if (value.subTitle != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.subTitle)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.title)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchResult {
    // Each field starts at the value encode leaves out, so a field that was never written decodes
    // back to what it held before encoding.
    var title: String = ""
    var subTitle: String = ""
    var geometry: String = ""
    var symbol: String = ""
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // If a tag occurs twice, the later value overwrites the earlier one.
        1 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> subTitle = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> geometry = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> symbol = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchResult(
        title = title,
        subTitle = subTitle,
        geometry = geometry,
        symbol = symbol,
        unknownFields = unknownFields)
  }

  /**
   * No field is blanked; the input instance is returned as is.
   */
  override fun redact(value: PBMapSearchResult): PBMapSearchResult = value
}
