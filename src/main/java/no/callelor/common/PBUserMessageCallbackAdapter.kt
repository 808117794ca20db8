/*
 * Converts PBUserMessageCallback to and from protobuf wire bytes, with topic as field 1 and
 * message as field 2. encodedSize and both encode methods skip a field equal to its empty-string
 * default, and decode restores that default when the tag is absent.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class PBUserMessageCallbackAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBUserMessageCallback>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBUserMessageCallback>(fieldEncoding, type, "type.googleapis.com/common.PBUserMessageCallback", syntax, null, "db.proto") {
  /**
   * Must skip exactly the fields encode skips, so the computed size agrees with the bytes written.
   */
  override fun encodedSize(value: PBUserMessageCallback): Int {
    var size = value.a().e()
    if (value.topic != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.topic)
    if (value.message != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.message)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBUserMessageCallback) {
    if (value.topic != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.topic)
    if (value.message != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.message)
    writer.a(value.a())
  }

  /**
   * Makes the same writes as the forward encode but in reverse order, suited to a writer that
   * builds its output from the back.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBUserMessageCallback) {
    writer.a(value.a())
    if (value.message != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.message)
    if (value.topic != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.topic)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBUserMessageCallback {
    var topic: String = ""
    var message: String = ""
    val unknownFields = reader.a()
    // Reads tags until -1. A repeated tag overwrites the earlier value, so the last one wins, and
    // any other tag is passed to reader.a.
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> topic = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> message = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return PBUserMessageCallback(
      topic = topic,
      message = message,
      unknownFields = reader.a(unknownFields)
    )
  }

  override fun redact(value: PBUserMessageCallback): PBUserMessageCallback = value
}
