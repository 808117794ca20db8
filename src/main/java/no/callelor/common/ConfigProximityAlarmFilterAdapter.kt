/*
 * Converts ConfigProximityAlarmFilter messages to and from protobuf bytes, with fieldName as
 * string field 1 and stringValue as string field 2. Empty strings are the proto3 defaults: they
 * are left out when sizing and writing, and decode restores them when a tag is missing.
 * encodedSize and both encoders must skip the same fields, or the reported size would not match
 * the bytes written.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigProximityAlarmFilterAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<ConfigProximityAlarmFilter>,
  syntax: Syntax
) : ProtoAdapter<ConfigProximityAlarmFilter>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.ConfigProximityAlarmFilter",
  syntax,
  null,
  "configmodel.proto"
) {
  public override fun encodedSize(`value`: ConfigProximityAlarmFilter): Int {
    // Example: fieldName "id" and an empty stringValue with no unknown fields give 1 tag byte, 1
    // length byte and 2 characters, so 4.
    var size = value.unknownFields.size
    if (value.fieldName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
        value.fieldName)
    if (value.stringValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
        value.stringValue)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ConfigProximityAlarmFilter): Unit {
    if (value.fieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fieldName)
    if (value.stringValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stringValue)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer receives the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: ConfigProximityAlarmFilter):
      Unit {
    // Unknown fields are written before the declared fields because the reverse writer places them
    // after those fields in the final output.
    writer.writeBytes(value.unknownFields)
    if (value.stringValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stringValue)
    if (value.fieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fieldName)
  }

  public override fun decode(reader: ProtoReader): ConfigProximityAlarmFilter {
    var fieldName: String = ""
    var stringValue: String = ""
    // forEachTag returns the bytes of every tag passed to readUnknownField, and these become the
    // message's unknownFields.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> fieldName = ProtoAdapter.STRING.decode(reader)
        2 -> stringValue = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigProximityAlarmFilter(
      fieldName = fieldName,
      stringValue = stringValue,
      unknownFields = unknownFields
    )
  }

  /**
   * Neither string is treated as sensitive, so the message is returned unchanged.
   */
  override fun redact(value: ConfigProximityAlarmFilter): ConfigProximityAlarmFilter = value
}
