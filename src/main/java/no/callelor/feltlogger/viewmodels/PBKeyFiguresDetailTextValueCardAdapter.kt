/*
 * Converts KeyFiguresDetailTextValueCard values to and from protobuf bytes: a title string under
 * tag 1 and a list of KeyFiguresDetailTextValue entries under tag 2, each element handled by
 * KeyFiguresDetailTextValue.TEXT_VALUE_ADAPTER. encodedSize must count exactly what both encode
 * methods write, since the forward writer uses it for the length prefix before the body. decode
 * accepts either writer's output and keeps unrecognised tags as unknown fields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.redactElements
import kotlin.reflect.KClass
import okio.ByteString

class PBKeyFiguresDetailTextValueCardAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<KeyFiguresDetailTextValueCard>,
  syntax: Syntax
) : ProtoAdapter<KeyFiguresDetailTextValueCard>(
    fieldEncoding,
    type,
    "type.googleapis.com/mobile.PBKeyFiguresDetailTextValueCard",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
  override fun encodedSize(value: KeyFiguresDetailTextValueCard): Int {
    var size = value.unknownFields.size
    // An empty title is the proto3 default and is neither counted nor written, so decode restores
    // it from its own initial value.
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    size += KeyFiguresDetailTextValue.TEXT_VALUE_ADAPTER.asRepeated().encodedSizeWithTag(2, value.textValues)
    return size
  }

  override fun encode(writer: ProtoWriter, value: KeyFiguresDetailTextValueCard) {
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    KeyFiguresDetailTextValue.TEXT_VALUE_ADAPTER.asRepeated().encodeWithTag(writer, 2, value.textValues)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so unknown fields written first land last
   * and tags run 2 then 1 to come out ascending, matching the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: KeyFiguresDetailTextValueCard) {
    writer.writeBytes(value.unknownFields)
    KeyFiguresDetailTextValue.TEXT_VALUE_ADAPTER.asRepeated().encodeWithTag(writer, 2, value.textValues)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun decode(reader: ProtoReader): KeyFiguresDetailTextValueCard {
    var title: String = ""
    val textValues = mutableListOf<KeyFiguresDetailTextValue>()
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> title = ProtoAdapter.STRING.decode(reader)
        // Each tag-2 record appends one element, so list order follows wire order and an empty
        // list never reaches this branch.
        2 -> textValues.add(KeyFiguresDetailTextValue.TEXT_VALUE_ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return KeyFiguresDetailTextValueCard(
        title = title,
        textValues = textValues,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Redaction keeps the title, redacts each list element with its own adapter and drops unknown
   * fields.
   */
  override fun redact(value: KeyFiguresDetailTextValueCard): KeyFiguresDetailTextValueCard =
      KeyFiguresDetailTextValueCard(
          title = value.title,
          textValues = value.textValues.redactElements(KeyFiguresDetailTextValue.TEXT_VALUE_ADAPTER),
          unknownFields = ByteString.EMPTY
      )
}
