package no.callelor.common.table

import kotlin.reflect.KClass

class CellTitleAdapter internal constructor(
  fieldEncoding: com.b.a.f,
  kClass: KClass<CellTitle>,
  syntax: com.b.a.ag
) : com.b.a.w<CellTitle>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableCellTitle", syntax, null, "view_components.proto") {
  /**
   * Empty text and PB_FONT_WEIGHT_NORMAL are proto3 defaults. They are neither counted nor
   * written, and both writers use the same tests so the size matches the output.
   */
  override fun a(value: CellTitle): Int {
    var size = value.a().e()
    size += if (value.text != "") com.b.a.w.l_3.a(1, value.text) else 0
    size += if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(2, value.font_weight) else 0
    return size
  }

  override fun a(writer: com.b.a.ab, value: CellTitle) {
    if (value.text != "") com.b.a.w.l_3.a(writer, 1, value.text)
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(writer, 2, value.font_weight)
    writer.a(value.a())
  }

  // The reverse writer takes the fields in reverse order.
  override fun a(writer: com.b.a.ae, value: CellTitle) {
    writer.a(value.a())
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(writer, 2, value.font_weight)
    if (value.text != "") com.b.a.w.l_3.a(writer, 1, value.text)
  }

  override fun a(reader: com.b.a.V): CellTitle {
    var text = ""
    var font_weight = FontWeight.PB_FONT_WEIGHT_NORMAL
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        // If tag 1 repeats, the later string replaces the earlier one.
        1 -> text = com.b.a.w.l_3.a(reader)
        // When the number is not recognised, font_weight keeps PB_FONT_WEIGHT_NORMAL and the raw
        // value is kept under tag 2.
        2 -> try {
          font_weight = FontWeight.ADAPTER.a(reader)
        } catch (e: com.b.a.z) {
          // Unknown enum values are kept as unknown fields.
          reader.a(tag, com.b.a.f.VARINT, e.value.toLong())
        }
        -1 -> break
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)

    return CellTitle(text, font_weight, unknownFields)
  }
}
