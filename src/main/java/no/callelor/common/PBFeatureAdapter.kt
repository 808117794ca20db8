/*
 * Converts PBFeature to and from the protobuf wire format under proto3 rules, for the type URL
 * common.PBFeature. encodedSize, both encode methods and decode all use the same tag numbers 1 to
 * 9. Each writer skips a field exactly when it holds its default: null for nested messages,
 * UNKNOWN for the enum and the empty string for text. Decoding restores those defaults for absent
 * tags, so a field at its default survives a round trip unchanged. Unrecognised tags are kept in
 * unknownFields and written back out after the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBFeatureAdapter(fieldEncoding: FieldEncoding, kClass: KClass<PBFeature>, syntax: Syntax) : ProtoAdapter<PBFeature>(fieldEncoding, kClass, "type.googleapis.com/common.PBFeature", syntax, null, "db.proto") {
    /**
     * This must skip exactly the same fields as encode, since the length prefix comes from this
     * size and must match the bytes actually written. For example, a title of "ab" adds one key
     * byte, one length byte and two data bytes, so 4 in all.
     */
    override fun encodedSize(value: PBFeature): Int {
        var size = value.unknownFields.size
        if (value.geometry != null) size += PBGeometry.ADAPTER.encodedSizeWithTag(1, value.geometry)
        if (value.values != null) size += PBValues.ADAPTER.encodedSizeWithTag(2, value.values)
        if (value.fields != null) size += PBFields.ADAPTER.encodedSizeWithTag(3, value.fields)
        if (value.geometryType != PBGeometryType.UNKNOWN) size += PBGeometryType.ADAPTER.encodedSizeWithTag(4, value.geometryType)
        if (value.attachments != null) size += PBAttachments.ADAPTER.encodedSizeWithTag(5, value.attachments)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.title)
        if (value.editConfig != null) size += PBEditConfig.ADAPTER.encodedSizeWithTag(7, value.editConfig)
        if (value.esriSymbolJson != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.esriSymbolJson)
        if (value.subtitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.subtitle)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBFeature) {
        if (value.geometry != null) PBGeometry.ADAPTER.encodeWithTag(writer, 1, value.geometry)
        if (value.values != null) PBValues.ADAPTER.encodeWithTag(writer, 2, value.values)
        if (value.fields != null) PBFields.ADAPTER.encodeWithTag(writer, 3, value.fields)
        if (value.geometryType != PBGeometryType.UNKNOWN) PBGeometryType.ADAPTER.encodeWithTag(writer, 4, value.geometryType)
        if (value.attachments != null) PBAttachments.ADAPTER.encodeWithTag(writer, 5, value.attachments)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title)
        if (value.editConfig != null) PBEditConfig.ADAPTER.encodeWithTag(writer, 7, value.editConfig)
        if (value.esriSymbolJson != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.esriSymbolJson)
        if (value.subtitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.subtitle)
        // Unknown-field bytes go last, after the known tags in ascending order.
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills its buffer from the end, so fields are written here from tag 9 down
     * to tag 1, with the unknown bytes first. The finished output has the same order as the
     * forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBFeature) {
        writer.writeBytes(value.unknownFields)
        if (value.subtitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.subtitle)
        if (value.esriSymbolJson != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.esriSymbolJson)
        if (value.editConfig != null) PBEditConfig.ADAPTER.encodeWithTag(writer, 7, value.editConfig)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title)
        if (value.attachments != null) PBAttachments.ADAPTER.encodeWithTag(writer, 5, value.attachments)
        if (value.geometryType != PBGeometryType.UNKNOWN) PBGeometryType.ADAPTER.encodeWithTag(writer, 4, value.geometryType)
        if (value.fields != null) PBFields.ADAPTER.encodeWithTag(writer, 3, value.fields)
        if (value.values != null) PBValues.ADAPTER.encodeWithTag(writer, 2, value.values)
        if (value.geometry != null) PBGeometry.ADAPTER.encodeWithTag(writer, 1, value.geometry)
    }

    override fun decode(reader: ProtoReader): PBFeature {
        var geometry: PBGeometry? = null
        var values: PBValues? = null
        var fields: PBFields? = null
        var geometryType: PBGeometryType = PBGeometryType.UNKNOWN
        var attachments: PBAttachments? = null
        var title: String = ""
        var editConfig: PBEditConfig? = null
        var esriSymbolJson: String = ""
        var subtitle: String = ""
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields below, which
        // closes this message and returns the unknown fields gathered in between.
        val token = reader.beginMessage()
        while (true) {
            // A tag of -1 marks the end of this message. A tag seen more than once overwrites the
            // earlier value, so the last occurrence wins.
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> geometry = PBGeometry.ADAPTER.decode(reader)
                2 -> values = PBValues.ADAPTER.decode(reader)
                3 -> fields = PBFields.ADAPTER.decode(reader)
                // An enum number with no matching constant leaves geometryType at UNKNOWN and is
                // stored as a varint under tag 4, so re-encoding writes the original number back
                // out.
                4 -> try {
                    geometryType = PBGeometryType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Unrecognised enum values are kept as unknown fields.
                    reader.addUnknownField(4, FieldEncoding.VARINT, e.value.toLong())
                }
                5 -> attachments = PBAttachments.ADAPTER.decode(reader)
                6 -> title = ProtoAdapter.STRING.decode(reader)
                7 -> editConfig = PBEditConfig.ADAPTER.decode(reader)
                8 -> esriSymbolJson = ProtoAdapter.STRING.decode(reader)
                9 -> subtitle = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBFeature(
                geometry = geometry,
                values = values,
                fields = fields,
                geometryType = geometryType,
                attachments = attachments,
                title = title,
                editConfig = editConfig,
                esriSymbolJson = esriSymbolJson,
                subtitle = subtitle,
                unknownFields = reader.endMessageAndGetUnknownFields(token))
    }

    /**
     * Nested messages are redacted by their own adapters and unknown fields are dropped, while the
     * enum and the three strings are kept as they are.
     */
    override fun redact(value: PBFeature): PBFeature = value.copy(
            geometry = value.geometry?.let { PBGeometry.ADAPTER.redact(it) },
            values = value.values?.let { PBValues.ADAPTER.redact(it) },
            fields = value.fields?.let { PBFields.ADAPTER.redact(it) },
            attachments = value.attachments?.let { PBAttachments.ADAPTER.redact(it) },
            editConfig = value.editConfig?.let { PBEditConfig.ADAPTER.redact(it) },
            unknownFields = okio.ByteString.EMPTY
    )
}
