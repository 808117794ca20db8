/*
 * Serializes Cards messages with field 1 as the title and field 2 as repeated Card entries, each
 * handled by Card.ADAPTER. The size count, forward encode and reverse encode visit the same
 * fields, and decode reads tags until it sees -1.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class PBCardsAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<Cards>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<Cards>(fieldEncoding, kotlinClass,
    "type.googleapis.com/common.PBCards", syntax, null,
    "view_components.proto") {
  override fun encodedSize(value: Cards): Int {
    var size = value.a().e()
    // An empty title adds no bytes here, and encode also leaves it out.
    if (value.title != "") size += l_3.a(1, value.title)
    size += 
        Card.ADAPTER.h().a(2, value.cards)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: Cards) {
    if (value.title != "") l_3.a(writer, 1, value.title)
    Card.ADAPTER.h().a(writer, 2, value.cards)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: Cards) {
    // The steps run in the opposite order to the forward encode, since this writer fills its
    // buffer from the back.
    writer.a(value.a())
    Card.ADAPTER.h().a(writer, 2, value.cards)
    if (value.title != "") l_3.a(writer, 1, value.title)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): Cards {
    var title: String = ""
    val cards = mutableListOf<Card>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> title = l_3.a(reader)
        // Each tag-2 field appends one card, so repeated entries keep their order on the wire.
        2 -> cards.add(Card.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return Cards(
      title = title,
      cards = cards,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: Cards): Cards = value
}
