/*
 * Wire ProtoAdapter for ConfigUserAppSettingDefaultValue, carrying boolValue as field 1. False is
 * the proto3 default, so each encode path writes field 1 only when the flag is true, and decode
 * falls back to false when the field never arrives. encodedSize follows the same rule, so the size
 * agrees with the output.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ConfigUserAppSettingDefaultValueAdapter(
    fieldEncoding: f,
    kotlinClass: KClass<ConfigUserAppSettingDefaultValue>,
    syntax: ag
) : w<ConfigUserAppSettingDefaultValue>(fieldEncoding, kotlinClass,
        "type.googleapis.com/common.ConfigUserAppSettingDefaultValue", syntax, null,
        "configmodel.proto") {
    override fun encodedSize(value: ConfigUserAppSettingDefaultValue): Int {
        var size = value.a().e()
        // A false flag adds nothing, leaving the size at a().e() alone.
        if (value.boolValue) size += b.a(1, value.boolValue)
        return size
    }

    override fun encode(writer: ab, value: ConfigUserAppSettingDefaultValue) {
        if (value.boolValue) b.a(writer, 1, value.boolValue)
        writer.a(value.a())
    }

    override fun encode(writer: ae, value: ConfigUserAppSettingDefaultValue) {
        // On the reverse writer a() goes first so that it lands after field 1 in the finished
        // bytes.
        writer.a(value.a())
        if (value.boolValue) b.a(writer, 1, value.boolValue)
    }

    override fun decode(reader: V): ConfigUserAppSettingDefaultValue {
        var boolValue = false
        val token = reader.a()
        while (true) {
            // A repeated field 1 overwrites, so the last boolean read wins; other tags go to
            // reader.a(tag).
            when (val tag = reader.b()) {
                -1 -> break
                1 -> boolValue = b.a(reader)
                else -> reader.a(tag)
            }
        }
        return ConfigUserAppSettingDefaultValue(
            boolValue = boolValue,
            unknownFields = reader.a(token)
        )
    }

  /**
   * Redaction leaves the flag as it is.
   */
  override fun redact(value: ConfigUserAppSettingDefaultValue): ConfigUserAppSettingDefaultValue = value
}
