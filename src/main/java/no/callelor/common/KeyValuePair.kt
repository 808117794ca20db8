/*
 * Defines a proto3 message with two string fields, key on tag 1 and value on tag 2, and a
 * companion ProtoAdapter that sizes, writes and reads it. encodedSize and both encode overloads
 * check the same emptiness conditions, so the size reported matches the bytes written. decode
 * builds a new instance through the constructor. equals, hashCode and toString work over the same
 * two fields plus what a() returns.
 */
package no.callelor.common

class KeyValuePair(
  val key: String = "",

  val value: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<KeyValuePair, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<KeyValuePair> = object : com.squareup.wire.ProtoAdapter<KeyValuePair>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      KeyValuePair::class,
      "type.googleapis.com/common.PBPair",
      com.squareup.wire.Syntax.PROTO_3,
      null,
      "db.proto"
    ) {
      // Returns the same instance, so asking for a redacted copy blanks no field.
      override fun redact(value: KeyValuePair): KeyValuePair = value

      // Encoded size, unknown fields included
      override fun encodedSize(value: KeyValuePair): Int {
        var size = value.a().e()
        // An empty string is the proto3 default and is left off the wire, so a pair whose key is
        // empty adds nothing for tag 1 here and writes nothing for it in encode.
        if (value.key != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.key)
        if (value.value != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.value)
        return size
      }

      // Writes fields in tag order, then the unknown fields
      override fun encode(writer: com.squareup.wire.ProtoWriter, value: KeyValuePair) {
        if (value.key != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.key)
        if (value.value != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.value)
        writer.a(value.a())
      }

      // Reverse writer: unknown fields first, then fields from the last tag down
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: KeyValuePair) {
        // ReverseProtoWriter fills its buffer from the end, so writing tag 2 before tag 1 leaves
        // the finished bytes in the same order the forward encode produces.
        writer.a(value.a())
        if (value.value != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.value)
        if (value.key != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.key)
      }

      // Reads tags until the end of the message
      override fun decode(reader: com.squareup.wire.ProtoReader): KeyValuePair {
        var key: String = ""
        var value: String = ""
        // The token must be taken before the first tag is read, because it is handed back to
        // reader.a(token) once the loop ends.
        val token = reader.a()
        reader@ while (true) {
          // A repeated tag overwrites the earlier value, so the last key or value on the wire
          // wins; tags that never appear keep their empty defaults.
          val tag = reader.b()
          when (tag) {
            -1 -> break@reader
            1 -> key = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            2 -> value = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        return KeyValuePair(
          key = key,
          value = value,
          unknownFields = reader.a(token)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeyValuePair) return false
    if (a() != other.a()) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
    // hash works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + value.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    elements += """key=${com.squareup.wire.internal.sanitize(key)}"""
    elements += """value_=${com.squareup.wire.internal.sanitize(value)}"""
    // Both fields are printed even when empty, giving the form PBPair{key=..., value_=...}.
    return elements.joinToString(prefix = "PBPair{", separator = ", ", postfix = "}")
  }

  /**
   * No builder exists, so an instance can only be made through the constructor, with every field
   * passed at once.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
