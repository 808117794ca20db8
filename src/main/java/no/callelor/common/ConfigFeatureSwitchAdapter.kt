/*
 * Reads and writes ConfigFeatureSwitch in protobuf wire format under tags 1 (enabled), 2 (feature)
 * and 3 (username). The size method and both encode methods apply the same skip-if-default rule.
 * They must change together, or the length prefix will not match the written bytes. decode starts
 * each field at its default, overwrites it when its tag appears, and collects every other tag into
 * unknown bytes, which encode writes back out at the end.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigFeatureSwitchAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<ConfigFeatureSwitch>,
    syntax: Syntax
) : ProtoAdapter<ConfigFeatureSwitch>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.ConfigFeatureSwitch",
    syntax,
    null,
    "configmodel.proto"
) {
    override fun encodedSize(value: ConfigFeatureSwitch): Int {
        var size = value.unknownFields.size
        // false is the proto3 default and is never written. true costs 2 bytes: one tag byte and
        // one varint byte.
        if (value.enabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
        if (value.feature != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.feature)
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.username)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ConfigFeatureSwitch) {
        if (value.enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        if (value.feature != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feature)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username)
        // Unknown bytes go after the known fields, so re-encoding a decoded message keeps the tags
        // this adapter does not handle.
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: ConfigFeatureSwitch) {
        // These are written first because the reverse writer prepends. The finished bytes still
        // end with the unknown fields, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username)
        if (value.feature != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feature)
        if (value.enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
    }

    override fun decode(reader: ProtoReader): ConfigFeatureSwitch {
        var enabled: Boolean = false
        var feature: String = ""
        var username: String = ""
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A repeated tag overwrites the earlier value, so the last occurrence wins. A missing
            // tag leaves the default; for example, a message with no tag 1 decodes as enabled =
            // false.
            when (tag) {
                -1 -> break
                1 -> enabled = ProtoAdapter.BOOL.decode(reader)
                2 -> feature = ProtoAdapter.STRING.decode(reader)
                3 -> username = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ConfigFeatureSwitch(
            enabled = enabled,
            feature = feature,
            username = username,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

  /**
   * Nothing is redacted, username included; the same instance is returned.
   */
  override fun redact(value: ConfigFeatureSwitch): ConfigFeatureSwitch = value
}
