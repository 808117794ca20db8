/*
 * Serializes ConfigControlCountRule messages to and from protobuf bytes, with tag 1 as a double
 * and tag 2 as an int32. encodedSize, both encode overloads and decode must agree on the same tags
 * and on skipping any field equal to its default, so a change to one needs the same change in all.
 * Unknown fields read by decode are kept in the message and written back after the known fields.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigControlCountRuleAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ConfigControlCountRule>,
  syntax: Syntax
) : ProtoAdapter<ConfigControlCountRule>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ConfigControlCountRule",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(`value`: ConfigControlCountRule): Int {
    var size = value.unknownFields.size
    // Double.equals treats -0.0 as different from 0.0, so a value of -0.0 is counted and written
    // while 0.0 is skipped; NaN is also written.
    if (!value.`value`.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.`value`)
    if (value.count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.count)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigControlCountRule) {
    if (!value.`value`.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.`value`)
    if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: ConfigControlCountRule) {
    writer.writeBytes(value.unknownFields)
    if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
    // ReverseProtoWriter fills its buffer from the end, so this reversed order produces the same
    // bytes as the forward encode.
    if (!value.`value`.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.`value`)
  }

  override fun decode(reader: ProtoReader): ConfigControlCountRule {
    var `value`: Double = 0.0
    var count: Int = 0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> `value` = ProtoAdapter.DOUBLE.decode(reader)
        2 -> count = ProtoAdapter.INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigControlCountRule(
      `value`,
      count,
      unknownFields
    )
  }


  override fun redact(value: ConfigControlCountRule): ConfigControlCountRule = value
}
