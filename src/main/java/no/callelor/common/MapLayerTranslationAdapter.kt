/*
 * Reads and writes MapLayerTranslation in the protobuf wire format, with key, language and value_
 * under tags 1, 2 and 3. Size, forward encode and reverse encode each skip empty strings. Those
 * three methods must stay in agreement whenever a field is added or renumbered, or the size
 * computed beforehand will not match the bytes written. Decoding keeps the bytes for unrecognised
 * tags and hands them to the new instance, so they reappear on the next encode.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MapLayerTranslationAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<MapLayerTranslation>,
    syntax: Syntax
) : ProtoAdapter<MapLayerTranslation>(fieldEncoding, type, "type.googleapis.com/common.MapLayerTranslation", syntax, null, "configmodel.proto") {
    override fun encodedSize(value: MapLayerTranslation): Int {
        var size = value.unknownFields.size
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
        if (value.language != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.language)
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.value_)
        return size
    }

    override fun encode(writer: ProtoWriter, value: MapLayerTranslation) {
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
        if (value.language != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: MapLayerTranslation) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
        if (value.language != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
    }

    override fun decode(reader: ProtoReader): MapLayerTranslation {
        var key: String = ""
        var language: String = ""
        var value_: String = ""
        // beginMessage returns a token that must be passed to endMessageAndGetUnknownFields once
        // the loop ends. The unknown bytes gathered in between become the instance's
        // unknownFields.
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> key = ProtoAdapter.STRING.decode(reader)
                2 -> language = ProtoAdapter.STRING.decode(reader)
                3 -> value_ = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return MapLayerTranslation(
            key = key,
            language = language,
            value_ = value_,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

  /**
   * Returns the same instance unchanged, so redaction leaves all three strings visible.
   */
  override fun redact(value: MapLayerTranslation): MapLayerTranslation = value
}
