/*
 * Converts ConfigSyncFilterValue messages to and from proto3 wire bytes, with strings on tags 1,
 * 2, 4 and 5 and a signed 64-bit integer on tag 3. Each field is left off the output when it
 * equals its default, so encodedSize and both encode overloads must apply the same checks in step.
 * decode starts from those same defaults, so omitted fields come back as empty strings or 0.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigSyncFilterValueAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ConfigSyncFilterValue>,
  syntax: Syntax
) : ProtoAdapter<ConfigSyncFilterValue>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ConfigSyncFilterValue",
  syntax,
  null,
  "configmodel.proto"
) {
  public override fun encodedSize(`value`: ConfigSyncFilterValue): Int {
    // For example, attributeName "ab" adds 4 bytes: tag 1, length 1 and two characters. INT64 is a
    // plain varint, so a negative intValue such as -1 costs 10 bytes plus the tag, 11 in all.
    var size = value.unknownFields.size
    if (value.attributeName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.attributeName)
    if (value.operator_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.operator_)
    if (value.intValue != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.intValue)
    if (value.stringValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.stringValue)
    if (value.containsValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.containsValue)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ConfigSyncFilterValue): Unit {
    if (value.attributeName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.attributeName)
    if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.operator_)
    if (value.intValue != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.intValue)
    if (value.stringValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.stringValue)
    if (value.containsValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.containsValue)
    // This is appended after the known fields, so unrecognised data is passed on unchanged.
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer expects fields in the opposite order of the forward writer.
  public override fun encode(writer: ReverseProtoWriter, `value`: ConfigSyncFilterValue): Unit {
    // Unknown bytes written first end up last in the output, matching the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.containsValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.containsValue)
    if (value.stringValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.stringValue)
    if (value.intValue != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.intValue)
    if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.operator_)
    if (value.attributeName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.attributeName)
  }

  public override fun decode(reader: ProtoReader): ConfigSyncFilterValue {
    var attributeName: String = ""
    var operator_: String = ""
    var intValue: Long = 0L
    var stringValue: String = ""
    var containsValue: String = ""
    // forEachTag returns the unrecognised fields collected by readUnknownField. If a tag repeats,
    // the last value read wins.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> attributeName = ProtoAdapter.STRING.decode(reader)
        2 -> operator_ = ProtoAdapter.STRING.decode(reader)
        3 -> intValue = ProtoAdapter.INT64.decode(reader)
        4 -> stringValue = ProtoAdapter.STRING.decode(reader)
        5 -> containsValue = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigSyncFilterValue(
      attributeName = attributeName,
      operator_ = operator_,
      intValue = intValue,
      stringValue = stringValue,
      containsValue = containsValue,
      unknownFields = unknownFields
    )
  }

  /**
   * Nothing is removed, so the redacted output equals the input.
   */
  override fun redact(value: ConfigSyncFilterValue): ConfigSyncFilterValue = value
}
