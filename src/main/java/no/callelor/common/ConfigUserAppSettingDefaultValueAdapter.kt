/*
 * Reads and writes ConfigUserAppSettingDefaultValue, whose one known field is a bool at tag 1,
 * under proto3 rules. false is the default and is never written, so a false value with no unknown
 * bytes encodes to zero bytes, and decoding empty input gives false. Unrecognized tags are kept
 * and written back after the known field.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigUserAppSettingDefaultValueAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigUserAppSettingDefaultValue>,
  syntax: Syntax
) : ProtoAdapter<ConfigUserAppSettingDefaultValue>(fieldEncoding, kclass, "type.googleapis.com/common.ConfigUserAppSettingDefaultValue", syntax, null, "configmodel.proto"
) {  

  override fun encodedSize(value: ConfigUserAppSettingDefaultValue): Int {
    var size = value.unknownFields.size
    // true costs 2 bytes: key byte 8 (tag 1, varint) and value byte 1; both encode methods must
    // emit exactly this.
    if (value.boolValue) {
      size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.boolValue)
    }
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigUserAppSettingDefaultValue) {
    if (value.boolValue) {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.boolValue)
    }
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ConfigUserAppSettingDefaultValue) {
    // Unknown bytes go first here because the reverse writer builds the output from the end.
    writer.writeBytes(value.unknownFields)
    if (value.boolValue) {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.boolValue)
    }
  }

  override fun decode(reader: ProtoReader): ConfigUserAppSettingDefaultValue {
    var boolValue = false
    // If tag 1 appears more than once, the last value read wins.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> boolValue = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigUserAppSettingDefaultValue(
            boolValue = boolValue,
            unknownFields = unknownFields
    )
  }

  /**
   * The value is returned unchanged, since no field is marked for redaction.
   */
  override fun redact(value: ConfigUserAppSettingDefaultValue): ConfigUserAppSettingDefaultValue = value
}
