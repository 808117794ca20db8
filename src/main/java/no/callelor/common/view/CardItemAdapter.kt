/*
 * Converts CardItem messages to and from the protobuf wire form, with text as field 1 and badge as
 * field 2. Each field is handed to its own message's ADAPTER. encodedSize, the forward encode and
 * the reverse encode all cover the same two fields, so a new field must be added to all three and
 * to decode. decode starts both fields at null and builds the CardItem only after the loop ends.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class CardItemAdapter internal constructor(
	fieldEncoding: com.squareup.wire.FieldEncoding,
	`type`: KClass<CardItem>,
	syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<CardItem>(fieldEncoding, `type`, "type.googleapis.com/common.PBCardItem", syntax, null, "view_components.proto") {
  override fun encodedSize(value: CardItem): Int {
    var size = value.a().e()
    size += CardText.ADAPTER.a(1, value.text)
    size += Badge.ADAPTER.a(2, value.badge)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: CardItem) {
    CardText.ADAPTER.a(writer, 1, value.text)
    Badge.ADAPTER.a(writer, 2, value.badge)
    writer.a(value.a())
  }

  /**
   * The reverse writer emits unknown fields first and then the fields from highest tag to lowest.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CardItem) {
    writer.a(value.a())
    Badge.ADAPTER.a(writer, 2, value.badge)
    CardText.ADAPTER.a(writer, 1, value.text)
  }

  /**
   * If the same tag arrives twice, the later value replaces the earlier one, so only the last text
   * or badge is kept.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): CardItem {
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

  /**
   * Redaction changes nothing here and returns the same instance.
   */
  override fun redact(value: CardItem): CardItem = value
}
