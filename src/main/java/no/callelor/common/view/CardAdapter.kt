/*
 * Serializes Card messages to and from protobuf bytes with Wire, as tag 1 for the cardId string
 * and repeated tag 2 for CardRow entries handled by CardRow.ADAPTER. encodedSize and both encode
 * methods apply the same empty-string check on cardId, so the computed size matches the bytes
 * written. Decoding starts from defaults and replaces them as tags arrive.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class CardAdapter internal constructor(
	fieldEncoding: com.squareup.wire.FieldEncoding,
	`type`: KClass<Card>,
	syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<Card>(fieldEncoding, `type`, "type.googleapis.com/common.PBCard", syntax, null, "view_components.proto") {
  override fun encodedSize(value: Card): Int {
    var size = value.a().e()
    if (value.cardId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.cardId)
    size += CardRow.ADAPTER.h().a(2, value.rows)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: Card) {
    if (value.cardId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.cardId)
    CardRow.ADAPTER.h().a(writer, 2, value.rows)
    writer.a(value.a())
  }

  // Reverse writer: fields are written last to first
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: Card) {
    // value.a() is written first here so that in the finished output it follows fields 1 and 2,
    // the same order the forward encode produces.
    writer.a(value.a())
    CardRow.ADAPTER.h().a(writer, 2, value.rows)
    if (value.cardId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.cardId)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): Card {
    var cardId: String = ""
    val rows = mutableListOf<CardRow>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // A repeated tag 1 overwrites the earlier value, so the last cardId read wins.
        1 -> cardId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Each tag 2 appends one row, keeping the order found on the wire.
        2 -> rows.add(CardRow.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return Card(
        cardId = cardId,
        rows = rows,
        unknownFields = reader.a(token)
    )
  }

  override fun redact(value: Card): Card = value
}
