package no.callelor.common.view

import kotlin.reflect.KClass

class CardItemAdapter internal constructor(
	fieldEncoding: com.c.a.f,
	`type`: KClass<CardItem>,
	syntax: com.c.a.ag
) : com.c.a.w<CardItem>(fieldEncoding, `type`, "type.googleapis.com/common.PBCardItem", syntax, null, "view_components.proto") {
  override fun a(value: CardItem): Int {
    var size = value.a().e()
    size += CardText.ADAPTER.a(1, value.text)
    size += Badge.ADAPTER.a(2, value.badge)
    return size
  }

  override fun a(writer: com.c.a.ab, value: CardItem) {
    CardText.ADAPTER.a(writer, 1, value.text)
    Badge.ADAPTER.a(writer, 2, value.badge)
    writer.a(value.a())
  }

  /**
   * The reverse writer emits unknown fields first and then the fields from highest tag to lowest.
   */
  override fun a(writer: com.c.a.ae, value: CardItem) {
    writer.a(value.a())
    Badge.ADAPTER.a(writer, 2, value.badge)
    CardText.ADAPTER.a(writer, 1, value.text)
  }

  override fun a(reader: com.c.a.V): CardItem {
    var text: CardText? = null
    var badge: Badge? = null
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // If both tag 1 and tag 2 arrive, both are set and the CardItem constructor's one-of check
        // throws.
        1 -> text = CardText.ADAPTER.a(reader)
        2 -> badge = Badge.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
    }
    return CardItem(
        text = text,
        badge = badge,
        unknownFields = reader.a(token)
    )
  }
}
