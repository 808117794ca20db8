/*
 * Converts CardText to and from protobuf bytes for Wire, using tag 1 for text, tag 2 for
 * font_weight through FontWeight.ADAPTER and tag 3 for icon_prefix. A field equal to its default,
 * the empty string or PB_FONT_WEIGHT_NORMAL, is left off the wire. encodedSize and both encoders
 * apply the same checks, so the computed size agrees with the bytes written. Decoding starts each
 * field at its default and replaces it as tags arrive.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class CardTextAdapter internal constructor(
	fieldEncoding: com.squareup.wire.FieldEncoding,
	`type`: KClass<CardText>,
	syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<CardText>(fieldEncoding, `type`, "type.googleapis.com/common.PBCardText", syntax, null, "view_components.proto") {
  override fun encodedSize(value: CardText): Int {
    var size = value.a().e()
    if (value.text != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.text)
    // For example, text "Hi" with the other fields at their defaults adds only the tag 1 entry to
    // the size.
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) size += FontWeight.ADAPTER.a(2, value.font_weight)
    if (value.icon_prefix != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.icon_prefix)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: CardText) {
    if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(writer, 2, value.font_weight)
    if (value.icon_prefix != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.icon_prefix)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CardText) {
    // Steps run as a() then tags 3, 2, 1, the mirror of the forward encode, because the reverse
    // writer fills its output back to front.
    writer.a(value.a())
    if (value.icon_prefix != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.icon_prefix)
    if (value.font_weight != FontWeight.PB_FONT_WEIGHT_NORMAL) FontWeight.ADAPTER.a(writer, 2, value.font_weight)
    if (value.text != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): CardText {
    var text: String = ""
    var fontWeight: FontWeight = FontWeight.PB_FONT_WEIGHT_NORMAL
    var iconPrefix: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // A repeated tag overwrites the earlier value, so the last one read wins.
        1 -> text = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> try {
          // If the number read is not a known FontWeight, fontWeight keeps its earlier value.
          fontWeight = FontWeight.ADAPTER.a(reader)
        } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          // Unknown enum value is kept as an unknown varint field
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        3 -> iconPrefix = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // Fields whose tags never appeared keep the defaults set before the loop.
    return CardText(
        text = text,
        font_weight = fontWeight,
        icon_prefix = iconPrefix,
        unknownFields = reader.a(token)
    )
  }

  /**
   * No field is treated as redacted, so the same instance is returned.
   */
  override fun redact(value: CardText): CardText = value
}
