/*
 * Reads and writes Strings in protobuf form, with each entry of strings sent as field 1. In the
 * forward encode the unknown fields follow the known ones. The type URL ends in common.PBStrings
 * and the source is db.proto. The size sum must match the bytes either encode writes.
 */
package no.callelor.common

import kotlin.reflect.KClass

class StringsAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<Strings>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<Strings>(fieldEncoding, type, "type.googleapis.com/common.PBStrings", syntax,
    null, "db.proto") {
  override fun encodedSize(value: Strings): Int = 
    com.squareup.wire.ProtoAdapter.l_3.h().a(1, value.strings) +
    value.a().e()

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: Strings) {
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.strings)
    writer.a(value.a())
  }

  // The reverse writer receives the unknown fields first and the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: Strings) {
    writer.a(value.a())
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.strings)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): Strings {
    val strings = mutableListOf<String>()
    val token = reader.a()
    while (true) {
      // -1 marks the end of the message
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Entries are appended in the order they are read, and repeated values are kept.
        1 -> strings.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        else -> reader.a(tag)
      }
    }
    // The token from before the loop is handed back here, and the result is stored as the
    // message's unknownFields.
    val unknownFields = reader.a(token)
    return Strings(
      strings = strings,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: Strings): Strings = value
}
