/*
 * Wire ProtoAdapter that converts ConfigUserAppSetting to proto3 wire bytes and back, with title,
 * subTitle and id as fields 1 to 3 and the nested default value as field 4. encodedSize and both
 * encode overloads skip the same default values, so the predicted size matches the bytes written.
 * decode rebuilds the message field by field and leaves any field that never arrives at its
 * constructor default.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ConfigUserAppSettingAdapter(
    fieldEncoding: f,
    kotlinClass: KClass<ConfigUserAppSetting>,
    syntax: ag
) : w<ConfigUserAppSetting>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigUserAppSetting",
        syntax, null, "configmodel.proto") {
    override fun encodedSize(value: ConfigUserAppSetting): Int {
        var size = value.a().e()
        // An empty string is the proto3 default and is skipped, so a setting with only empty
        // strings and no default value sizes to a().e() alone.
        if (value.title != "") size += l_3.a(1, value.title)
        if (value.subTitle != "") size += l_3.a(2, value.subTitle)
        if (value.id != "") size += l_3.a(3, value.id)
        if (value.defaultValue != null) size += ConfigUserAppSettingDefaultValue.ADAPTER.a(4, value.defaultValue)
        return size
    }

    override fun encode(writer: ab, value: ConfigUserAppSetting) {
        // The forward writer emits fields in ascending number order and then a() last.
        if (value.title != "") l_3.a(writer, 1, value.title)
        if (value.subTitle != "") l_3.a(writer, 2, value.subTitle)
        if (value.id != "") l_3.a(writer, 3, value.id)
        if (value.defaultValue != null) ConfigUserAppSettingDefaultValue.ADAPTER.a(writer, 4, value.defaultValue)
        writer.a(value.a())
    }

    override fun encode(writer: ae, value: ConfigUserAppSetting) {
        // ReverseProtoWriter fills its output from the end backward, so these calls run opposite
        // to the forward encode to give the same byte layout.
        writer.a(value.a())
        if (value.defaultValue != null) ConfigUserAppSettingDefaultValue.ADAPTER.a(writer, 4, value.defaultValue)
        if (value.id != "") l_3.a(writer, 3, value.id)
        if (value.subTitle != "") l_3.a(writer, 2, value.subTitle)
        if (value.title != "") l_3.a(writer, 1, value.title)
    }

    override fun decode(reader: V): ConfigUserAppSetting {
        var title = ""
        var subTitle = ""
        var id = ""
        var defaultValue: ConfigUserAppSettingDefaultValue? = null
        // The token from reader.a() is kept across the loop and passed to reader.a(token) when
        // building the result.
        val token = reader.a()
        while (true) {
            // Reads tags until -1; a repeated tag overwrites the earlier value, so the last title,
            // subTitle, id or nested value wins, and any tag outside 1 to 4 goes to reader.a(tag).
            when (val tag = reader.b()) {
                -1 -> break
                1 -> title = l_3.a(reader)
                2 -> subTitle = l_3.a(reader)
                3 -> id = l_3.a(reader)
                4 -> defaultValue = ConfigUserAppSettingDefaultValue.ADAPTER.a(reader)
                else -> reader.a(tag)
            }
        }
        return ConfigUserAppSetting(
            title = title,
            subTitle = subTitle,
            id = id,
            defaultValue = defaultValue,
            unknownFields = reader.a(token)
        )
    }

  /**
   * Returns the value unchanged, so redaction alters no field.
   */
  override fun redact(value: ConfigUserAppSetting): ConfigUserAppSetting = value
}
