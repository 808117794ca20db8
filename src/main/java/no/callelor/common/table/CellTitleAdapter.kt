/*
 * Reads and writes CellTitle in proto3 wire form, with text under tag 1 and font_weight under tag
 * 2. Every writing path drops a field equal to its default, so an empty text or a NORMAL weight
 * costs no bytes. decode restores those same defaults when a tag is absent. Enum numbers that
 * match no FontWeight do not make decode fail.
 */
package no.callelor.common.table


import no.callelor.common.*
import kotlin.reflect.KClass

class CellTitleAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<CellTitle>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<CellTitle>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableCellTitle", syntax, null, "view_components.proto") {
  override fun encodedSize(value: CellTitle): Int {
    var size = value.a().e()
    // Example: text "" and weight NORMAL each add 0 here and on the next line, so the size is just
    // value.a().e().
    size += if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(1, value.text) else 0
    size += if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(2, value.font_weight) else 0
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: CellTitle) {
    if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(writer, 2, value.font_weight)
    writer.a(value.a())
  }

  // The reverse writer takes the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CellTitle) {
    writer.a(value.a())
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(writer, 2, value.font_weight)
    if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): CellTitle {
    var text = ""
    var font_weight = FontWeight.PB_FONT_WEIGHT_NORMAL
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        1 -> text = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // On an unmatched number, font_weight keeps its previous value. That is NORMAL unless an
        // earlier tag 2 set it. The raw number goes to reader.a with tag 2 and VARINT encoding.
        2 -> try {
          font_weight = FontWeight.ADAPTER.a(reader)
        } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          // Unknown enum values are kept as unknown fields.
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        -1 -> break
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)

    return CellTitle(text, font_weight, unknownFields)
  }

  override fun redact(value: CellTitle): CellTitle = value
}
