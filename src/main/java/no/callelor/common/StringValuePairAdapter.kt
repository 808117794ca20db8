/*
 * Converts StringValuePair to and from protobuf bytes, with Key as field 1 and Value as field 2.
 * An empty string is never written. The size sum, the forward writer and the reverse writer all
 * apply the same empty checks, so the size matches the bytes. decode falls back to empty defaults
 * for absent fields.
 */
package no.callelor.common

import kotlin.reflect.KClass

class StringValuePairAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<StringValuePair>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<StringValuePair>(fieldEncoding, type, "type.googleapis.com/common.PBStringValuePair",
    syntax, null, "db.proto") {
  override fun encodedSize(value: StringValuePair): Int = 
    (if (value.Key != "") com.squareup.wire.ProtoAdapter.l_3.a(1, value.Key) else 0) +
    (if (value.Value != "") com.squareup.wire.ProtoAdapter.l_3.a(2, value.Value) else 0) +
    value.a().e()

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: StringValuePair) {
    // A pair with an empty Key and Value "x" writes only field 2. Decoding those bytes leaves key
    // at its empty default, so the round trip holds.
    if (value.Key != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.Key)
    if (value.Value != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.Value)
    writer.a(value.a())
  }

  // The reverse writer receives the unknown fields first and the fields in reverse order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: StringValuePair) {
    writer.a(value.a())
    // Value goes first here because the reverse writer builds the bytes back to front. That leaves
    // Key ahead of Value in the output, the same as the forward encode.
    if (value.Value != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.Value)
    if (value.Key != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.Key)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): StringValuePair {
    var key: String = ""
    var value: String = ""
    val token = reader.a()
    while (true) {
      // -1 marks the end of the message
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // If a tag repeats, the later occurrence overwrites the earlier one.
        1 -> key = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> value = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return StringValuePair(
      Key = key,
      Value = value,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: StringValuePair): StringValuePair = value
}
