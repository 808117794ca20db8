/*
 * Converts ConfigUserAppSetting messages to and from proto3 wire bytes: three strings on tags 1 to
 * 3 and the nested defaultValue on tag 4, which is delegated to
 * ConfigUserAppSettingDefaultValue.ADAPTER. Empty strings and a null defaultValue are left off the
 * wire. The same checks appear in encodedSize and in both encode overloads, so the reported size
 * matches the bytes written.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigUserAppSettingAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ConfigUserAppSetting>,
  syntax: Syntax
) : ProtoAdapter<ConfigUserAppSetting>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ConfigUserAppSetting",
  syntax,
  null,
  "configmodel.proto"
) {
  public override fun encodedSize(`value`: ConfigUserAppSetting): Int {
    var size = value.unknownFields.size
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    if (value.subTitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.subTitle)
    if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.id)
    // A present defaultValue is sent even when its flag is false. It costs the tag, a length byte
    // and the nested size, which comes to 2 bytes for a nested message with nothing set.
    if (value.defaultValue != null) size += ConfigUserAppSettingDefaultValue.ADAPTER.encodedSizeWithTag(4,
        value.defaultValue)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ConfigUserAppSetting): Unit {
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle)
    if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id)
    if (value.defaultValue != null) ConfigUserAppSettingDefaultValue.ADAPTER.encodeWithTag(writer,
        4, value.defaultValue)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer expects fields in the opposite order of the forward writer.
  public override fun encode(writer: ReverseProtoWriter, `value`: ConfigUserAppSetting): Unit {
    // Unknown bytes written first land at the end of the output, so this overload emits the same
    // order as the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.defaultValue != null) ConfigUserAppSettingDefaultValue.ADAPTER.encodeWithTag(writer, 4,
        value.defaultValue)
    if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id)
    if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  public override fun decode(reader: ProtoReader): ConfigUserAppSetting {
    var title: String = ""
    var subTitle: String = ""
    var id: String = ""
    var defaultValue: ConfigUserAppSettingDefaultValue? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> title = ProtoAdapter.STRING.decode(reader)
        2 -> subTitle = ProtoAdapter.STRING.decode(reader)
        3 -> id = ProtoAdapter.STRING.decode(reader)
        // A repeated tag 4 replaces the earlier nested value instead of merging with it. With no
        // tag 4, defaultValue stays null rather than becoming an all-false instance.
        4 -> defaultValue = ConfigUserAppSettingDefaultValue.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigUserAppSetting(
      title = title,
      subTitle = subTitle,
      id = id,
      defaultValue = defaultValue,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigUserAppSetting): ConfigUserAppSetting = value
}
