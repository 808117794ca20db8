/*
 * Serializes PBTableCellText to and from protobuf wire form, holding up to three CellTitle fields
 * under tags 1, 2 and 3. encodedSize and both encode methods skip a null field and hand each
 * present one to CellTitle.ADAPTER, so a cell's size and bytes come from its titles' own adapter.
 * decode fills three nullable slots, then builds the message from them and from the result of
 * reader.a(token). redact returns its input unchanged.
 */
package no.callelor.common.table


import no.callelor.common.*
import kotlin.reflect.KClass

class CellTextAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<PBTableCellText>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBTableCellText>(fieldEncoding, kClass, "type.googleapis.com/common.PBTableCellText", syntax, null, "view_components.proto") {
  override fun encodedSize(value: PBTableCellText): Int {
    // Starts from value.a().e() and adds a tagged size for each non-null field. With all three
    // fields null, the size is that start value alone.
    var size = value.a().e()
    size += if (value.title != null) CellTitle.ADAPTER.a(1, value.title) else 0
    size += if (value.subTitle != null) CellTitle.ADAPTER.a(2, value.subTitle) else 0
    size += if (value.description != null) CellTitle.ADAPTER.a(3, value.description) else 0
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBTableCellText) {
    if (value.title != null) CellTitle.ADAPTER.a(writer, 1, value.title)
    if (value.subTitle != null) CellTitle.ADAPTER.a(writer, 2, value.subTitle)
    if (value.description != null) CellTitle.ADAPTER.a(writer, 3, value.description)
    writer.a(value.a())
  }

  // The reverse writer takes the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBTableCellText) {
    writer.a(value.a())
    if (value.description != null) CellTitle.ADAPTER.a(writer, 3, value.description)
    if (value.subTitle != null) CellTitle.ADAPTER.a(writer, 2, value.subTitle)
    if (value.title != null) CellTitle.ADAPTER.a(writer, 1, value.title)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBTableCellText {
    var title: CellTitle? = null
    var subTitle: CellTitle? = null
    var description: CellTitle? = null
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        // A repeated tag 1 replaces the earlier title, so the last one read wins.
        1 -> title = CellTitle.ADAPTER.a(reader)
        2 -> subTitle = CellTitle.ADAPTER.a(reader)
        3 -> description = CellTitle.ADAPTER.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)

    return PBTableCellText(title, subTitle, description, unknownFields)
  }

  override fun redact(value: PBTableCellText): PBTableCellText = value
}
