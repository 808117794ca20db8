/*
 * Converts ConfigFeatureProjectionSourceSlot to and from protobuf wire bytes. Field 1 holds each
 * label, field 2 holds the value, and any other tag is kept as unknown bytes. encodedSize must
 * agree byte for byte with both encode methods, because writers use it for length prefixes. The
 * forward and reverse writers give identical bytes, written in opposite order.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigFeatureProjectionSourceSlotAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<ConfigFeatureProjectionSourceSlot>,
    syntax: Syntax
) : ProtoAdapter<ConfigFeatureProjectionSourceSlot>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.ConfigFeatureProjectionSourceSlot",
    syntax,
    null,
    "configmodel.proto"
) {
    override fun encodedSize(value: ConfigFeatureProjectionSourceSlot): Int {
        var size = value.unknownFields.size
        // Each label becomes its own tag-1 entry. For labels ["ab"] that is 1 tag byte, 1 length
        // byte and 2 data bytes, 4 in total; an empty list adds nothing.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.labelFields)
        // Proto3 leaves out a field at its default, so an empty valueField costs no bytes and
        // decodes back as empty.
        if (value.valueField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.valueField)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ConfigFeatureProjectionSourceSlot) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.labelFields)
        if (value.valueField != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.valueField)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: ConfigFeatureProjectionSourceSlot) {
        // The reverse writer fills its buffer from the end, so fields go in the opposite order to
        // the forward encode. The result is the same byte order: labels, then value, then unknown
        // bytes.
        writer.writeBytes(value.unknownFields)
        if (value.valueField != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.valueField)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.labelFields)
    }

    override fun decode(reader: ProtoReader): ConfigFeatureProjectionSourceSlot {
        val labelFields = mutableListOf<String>()
        var valueField: String = ""
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // -1 marks the end of this message. Tag 1 may repeat, and each occurrence appends one
            // label; a repeated tag 2 keeps only the last value, and every other tag is collected
            // into unknown bytes.
            when (tag) {
                -1 -> break
                1 -> labelFields += ProtoAdapter.STRING.decode(reader)
                2 -> valueField = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ConfigFeatureProjectionSourceSlot(
            labelFields = labelFields,
            valueField = valueField,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

  /**
   * No field is marked for redaction, so the input instance itself is returned unchanged.
   */
  override fun redact(value: ConfigFeatureProjectionSourceSlot): ConfigFeatureProjectionSourceSlot = value
}
