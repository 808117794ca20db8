package no.callelor.common.view

import kotlin.reflect.KClass

class CardAdapter internal constructor(
	fieldEncoding: com.c.a.f,
	`type`: KClass<Card>,
	syntax: com.c.a.ag
) : com.c.a.w<Card>(fieldEncoding, `type`, "type.googleapis.com/common.PBCard", syntax, null, "view_components.proto") {
  override fun a(value: Card): Int {
    var size = value.a().e()
    // An empty cardId is the proto3 default and is never written, so decoding a missing field 1
    // gives back "".
    if (value.cardId != "") size += com.c.a.w.l_3.a(1, value.cardId)
    size += CardRow.ADAPTER.h().a(2, value.rows)
    return size
  }

  override fun a(writer: com.c.a.ab, value: Card) {
    if (value.cardId != "") com.c.a.w.l_3.a(writer, 1, value.cardId)
    CardRow.ADAPTER.h().a(writer, 2, value.rows)
    writer.a(value.a())
  }

  // Reverse writer: fields are written last to first
  override fun a(writer: com.c.a.ae, value: Card) {
    writer.a(value.a())
    // Rows are written in list order, once per element, even when the list is empty.
    CardRow.ADAPTER.h().a(writer, 2, value.rows)
    if (value.cardId != "") com.c.a.w.l_3.a(writer, 1, value.cardId)
  }

  override fun a(reader: com.c.a.V): Card {
    var cardId: String = ""
    val rows = mutableListOf<CardRow>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> cardId = com.c.a.w.l_3.a(reader)
        // Each occurrence of tag 2 appends one row, so rows keep their wire order.
        2 -> rows.add(CardRow.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    // Tags not matched above are skipped and kept as unknown fields through the token, so
    // re-encoding keeps them.
    return Card(
        cardId = cardId,
        rows = rows,
        unknownFields = reader.a(token)
    )
  }
}
