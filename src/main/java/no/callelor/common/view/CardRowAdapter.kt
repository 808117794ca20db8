/*
 * Converts CardRow messages to and from the wire form, where the only declared field is the
 * repeated items list at tag 1. Each item is handled by CardItem.ADAPTER. encodedSize and both
 * encode methods walk the same list, so they must stay in step. decode collects items into a
 * mutable list, which the CardRow constructor then copies.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class CardRowAdapter internal constructor(
	fieldEncoding: com.squareup.wire.FieldEncoding,
	`type`: KClass<CardRow>,
	syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<CardRow>(fieldEncoding, `type`, "type.googleapis.com/common.PBCardRow", syntax, null, "view_components.proto") {
  override fun encodedSize(value: CardRow): Int {
    var size = value.a().e()
    size += CardItem.ADAPTER.h().a(1, value.items)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: CardRow) {
    CardItem.ADAPTER.h().a(writer, 1, value.items)
    writer.a(value.a())
  }

  /**
   * The reverse writer puts unknown fields before the items.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CardRow) {
    writer.a(value.a())
    CardItem.ADAPTER.h().a(writer, 1, value.items)
  }

  /**
   * A message with no tag 1 gives a row with an empty items list.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): CardRow {
    val items = mutableListOf<CardItem>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each occurrence of tag 1 appends one item, in wire order. Other tags are kept as unknown
        // fields.
        1 -> items.add(CardItem.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return CardRow(
        items = items,
        unknownFields = reader.a(token)
    )
  }

  /**
   * Redaction returns the row unchanged.
   */
  override fun redact(value: CardRow): CardRow = value
}
