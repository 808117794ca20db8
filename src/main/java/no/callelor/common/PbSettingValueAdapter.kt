/*
 * Encodes and decodes SettingValue messages that carry one boolean as field 1. The size method and
 * both write methods apply the same rule: the field is written only when it is true, so
 * encodedSize matches the bytes actually written. Decoding reads tags until b() returns -1. A
 * missing field leaves the value false.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import kotlin.reflect.KClass

class PbSettingValueAdapter(fieldEncoding: f, c: KClass<SettingValue>, syntax: ag) : com.squareup.wire.ProtoAdapter<SettingValue>(fieldEncoding, c, "type.googleapis.com/common.PBSettingValue", syntax, null, "db.proto") {
    override fun encodedSize(value: SettingValue) : Int {
        var encodedSize = value.a().e()
        if (value.boolValue) encodedSize += com.squareup.wire.ProtoAdapter.b.a(1, java.lang.Boolean.valueOf(value.boolValue))
        return encodedSize
    }

    override fun encode(writer: ab, value: SettingValue) {
        if (value.boolValue) com.squareup.wire.ProtoAdapter.b.a(writer, 1, java.lang.Boolean.valueOf(value.boolValue))
        writer.a(value.a())
    }

    /**
     * ReverseProtoWriter fills its output from the end, so value.a() is handed over first and
     * field 1 last. This yields the same layout as the forward encode.
     */
    override fun encode(writer: ae, value: SettingValue) {
        writer.a(value.a())
        if (value.boolValue) com.squareup.wire.ProtoAdapter.b.a(writer, 1, java.lang.Boolean.valueOf(value.boolValue))
    }

    override fun decode(reader: V) : SettingValue {
        var value = java.lang.Boolean.FALSE
        val token = reader.a()
        var tag = reader.b()

        while (tag != -1) {
            when (tag) {
                1 -> value = com.squareup.wire.ProtoAdapter.b.a(reader)
                else -> reader.a(tag)
            }

            tag = reader.b()
        }

        val unknownFields = reader.a(token)
        return SettingValue(value, unknownFields)
    }

  /**
   * Returns the same instance, so redacting leaves the boolean in place.
   */
  override fun redact(value: SettingValue): SettingValue = value
}
