/*
 * Encodes PBMapSearchFieldValue with field_ at tag 1 and value_ at tag 2, each written through its
 * own type's ADAPTER. A null part is skipped alike by encodedSize and both encode methods. decode
 * leaves a part null when its tag never appears, so null and absent round-trip to each other.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchFieldValueAdapter internal constructor(
  fe: com.squareup.wire.FieldEncoding,
  kc: KClass<PBMapSearchFieldValue>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchFieldValue>(
  fe,
  kc,
  "type.googleapis.com/common.PBMapSearchFieldValue",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Adds nothing for a null part, matching the skips in encode, so a message with both parts null
   * counts only value.a().e().
   */
  override fun encodedSize(value: PBMapSearchFieldValue): Int {
    var size = value.a().e()
    if (value.field_ != null) size += ConfigSearchField.ADAPTER.a(1, value.field_)
    if (value.value_ != null) size += PBMapSearchValue.ADAPTER.a(2, value.value_)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapSearchFieldValue) {
    if (value.field_ != null) ConfigSearchField.ADAPTER.a(writer, 1, value.field_)
    if (value.value_ != null) PBMapSearchValue.ADAPTER.a(writer, 2, value.value_)
    writer.a(value.a())
  }

  /**
   * Mirrors the forward encode in reverse order: a() first, then value_, then field_.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapSearchFieldValue) {
    writer.a(value.a())
    if (value.value_ != null) PBMapSearchValue.ADAPTER.a(writer, 2, value.value_)
    if (value.field_ != null) ConfigSearchField.ADAPTER.a(writer, 1, value.field_)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchFieldValue {
    var field: ConfigSearchField? = null
    var value: PBMapSearchValue? = null
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // A repeated tag 1 replaces the earlier decoded field outright rather than combining with
        // it; tag 2 is handled the same way.
        1 -> field = ConfigSearchField.ADAPTER.a(reader)
        2 -> value = PBMapSearchValue.ADAPTER.a(reader)
        // Tags not known here are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchFieldValue(
      field_ = field,
      value_ = value,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the value as is, so neither nested part is redacted here.
   */
  override fun redact(value: PBMapSearchFieldValue): PBMapSearchFieldValue = value
}
