/*
 * Converts PBNameValueIcon to and from protobuf bytes: name is tag 1, value_ is tag 2 and icon is
 * tag 3, with the icon carried as an enum number by IconKind.ADAPTER. decode hands off to
 * decodeNameValueIcon, which starts every field at its default and fills each one as its tag
 * arrives. Encoding skips empty strings and the no-icon enum value, so those values decode the
 * same as omitted fields.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBNameValueIconAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<PBNameValueIcon>,
        syntax: Syntax
) : ProtoAdapter<PBNameValueIcon>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBNameValueIcon",
        syntax,
        null,
        "view_components.proto"
) {
    /**
     * Reads fields until nextTag returns -1, then builds the message with whatever bytes were set
     * aside as unknown.
     */
    private fun decodeNameValueIcon(reader: ProtoReader): PBNameValueIcon {
        var name = ""
        var value = ""
        var icon = IconKind.PB_CALLELOR_ICON_NO_ICON
        val token = reader.beginMessage()

        var nextTag = reader.nextTag()
        while (nextTag != -1) {
            when (nextTag) {
                1 -> {
                    name = ProtoAdapter.STRING.decode(reader)
                }
                2 -> {
                    value = ProtoAdapter.STRING.decode(reader)
                }
                // When the enum number has no IconKind constant, icon keeps its prior value, which
                // is the default unless an earlier tag 3 set it. The raw number is written out
                // again with the unknown fields on the next encode.
                3 -> try {
                    icon = IconKind.ADAPTER.decode(reader)
                } catch (ex: ProtoAdapter.EnumConstantNotFoundException) {
                    // Unknown enum values are kept as unknown fields.
                    reader.addUnknownField(nextTag, FieldEncoding.VARINT, ex.value.toLong())
                }
                else -> {
                    // Unrecognised tags are buffered, so they survive a decode-encode round trip.
                    reader.readUnknownField(nextTag)
                }
            }
            nextTag = reader.nextTag()
        }

        return PBNameValueIcon(name, value, icon, reader.endMessageAndGetUnknownFields(token))
    }

    override fun encodedSize(value: PBNameValueIcon): Int {

        var size = value.unknownFields.size
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
        // The size must match encode, since a parent message that holds this one relies on it for
        // its length prefix.
        if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) size += IconKind.ADAPTER.encodedSizeWithTag(3, value.icon)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBNameValueIcon) {

        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 3, value.icon)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: PBNameValueIcon) {

        writer.writeBytes(value.unknownFields)
        if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 3, value.icon)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)

    }

    override fun decode(reader: ProtoReader): PBNameValueIcon = decodeNameValueIcon(reader)



  override fun redact(value: PBNameValueIcon): PBNameValueIcon = value
}
