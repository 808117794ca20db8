/*
 * Converts Setting to and from protobuf bytes as fields 1 to 5: title, subTitle and id as strings,
 * then the default and current SettingValue as nested messages. Empty strings and null values are
 * skipped on write, following the proto3 rule that a default is not sent, and decoding restores
 * those defaults when a tag is missing. encodedSize, both encode paths and decode must stay in
 * step on which tag carries which field.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class SettingAdapter(fieldEncoding: FieldEncoding, type: KClass<Setting>, syntax: Syntax) : ProtoAdapter<Setting>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBSetting",
        syntax,

        null,
        "db.proto") {
    override fun encodedSize(value: Setting): Int {
        var size = value.unknownFields().size
        // For title "ab" this adds 1 tag byte, 1 length byte and 2 UTF-8 bytes, for a total of 4.
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.subTitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.subTitle)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.id)
        if (value.defaultValue != null) size += SettingValue.ADAPTER.encodedSizeWithTag(4, value.defaultValue)
        if (value.value_ != null) size += SettingValue.ADAPTER.encodedSizeWithTag(5, value.value_)
        return size
    }

    override fun encode(writer: ProtoWriter, value: Setting) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id)
        if (value.defaultValue != null) SettingValue.ADAPTER.encodeWithTag(writer, 4, value.defaultValue)
        if (value.value_ != null) SettingValue.ADAPTER.encodeWithTag(writer, 5, value.value_)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: Setting) {
        // Fields are written from 5 down to 1 after the unknown bytes because the reverse writer
        // prepends, which leaves the same order as the forward path.
        writer.writeBytes(value.unknownFields())
        if (value.value_ != null) SettingValue.ADAPTER.encodeWithTag(writer, 5, value.value_)
        if (value.defaultValue != null) SettingValue.ADAPTER.encodeWithTag(writer, 4, value.defaultValue)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id)
        if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    }

    override fun decode(reader: ProtoReader): Setting {
        var title: String = ""
        var subTitle: String = ""
        var id: String = ""
        var defaultValue: SettingValue? = null
        var value: SettingValue? = null
        // forEachTag reads until the end of the message and returns the skipped tags as the
        // unknown bytes.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> subTitle = ProtoAdapter.STRING.decode(reader)
            3 -> id = ProtoAdapter.STRING.decode(reader)
            4 -> defaultValue = SettingValue.ADAPTER.decode(reader)
            // A later tag 5 replaces an earlier one. Unmatched tags, including any beyond 5, are
            // kept as unknown fields and written back out on encode.
            5 -> value = SettingValue.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
        } }
        return Setting(
                title = title,
                subTitle = subTitle,
                id = id,
                defaultValue = defaultValue,
                value_ = value,
                unknownFields = unknownFields
        )
    }

  /**
   * Returns the message as is, and no field is stripped.
   */
  override fun redact(value: Setting): Setting = value
}
