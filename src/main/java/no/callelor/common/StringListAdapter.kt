/*
 * Serializes StringList to and from protobuf bytes, with the strings sent as repeated field 1. In
 * the forward encode the unknown fields are written after the known ones. encodedSize has to agree
 * with what each encode writes. decode reads tags until the end marker and rebuilds the message
 * from what it collected.
 */
package no.callelor.common

import kotlin.reflect.KClass

class StringListAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<StringList>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<StringList>(fieldEncoding, type, "type.googleapis.com/common.PBStringList", syntax,
    null, "db.proto") {
  override fun encodedSize(value: StringList): Int = 
    com.squareup.wire.ProtoAdapter.l_3.h().a(1, value.values) +
    value.a().e()

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: StringList) {
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.values)
    writer.a(value.a())
  }

  // The reverse writer receives the unknown fields first and the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: StringList) {
    writer.a(value.a())
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.values)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): StringList {
    val values = mutableListOf<String>()
    // The token taken before the loop is passed back after it, and what that call returns becomes
    // the new message's unknownFields.
    val token = reader.a()
    while (true) {
      // -1 marks the end of the message
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each tag-1 occurrence appends one string, so the wire order and any duplicates are kept.
        1 -> values.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return StringList(
      values = values,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: StringList): StringList = value
}
