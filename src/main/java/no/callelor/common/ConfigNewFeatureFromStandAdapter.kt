/*
 * Reads and writes ConfigNewFeatureFromStand in protobuf wire format, mapping its ten string
 * fields to tags 1 through 10 in declaration order, from target to hogstklasse. encodedSize, the
 * forward and reverse encode methods and decode each list the same tags and the same rule that an
 * empty string is omitted. Adding or renumbering a field therefore means editing all four together
 * with the message class. Unrecognized tags are collected while parsing and written back unchanged
 * after the known fields. The adapter keeps no state between calls, so the single companion
 * instance serves every message.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigNewFeatureFromStandAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<ConfigNewFeatureFromStand>,
    syntax: Syntax
) : ProtoAdapter<ConfigNewFeatureFromStand>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.ConfigNewFeatureFromStand",
    syntax,
    null,
    "configmodel.proto"
) {
    /**
     * The total must equal the number of bytes the forward encode produces, since Wire uses it for
     * the length prefix when this message is nested.
     */
    override fun encodedSize(value: ConfigNewFeatureFromStand): Int {
        // Unknown bytes are counted as they are, because they already include their own keys and
        // lengths.
        var size = value.unknownFields.size
        // A key for tags 1 to 15 fits in one byte. A string under 128 bytes therefore costs two
        // bytes plus its length: target "x" adds 3, and an empty target adds 0.
        if (value.target != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.target)
        if (value.age != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.age)
        if (value.bonitet != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.bonitet)
        if (value.volumeGran != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.volumeGran)
        if (value.volumeFuru != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.volumeFuru)
        if (value.volumeLauv != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.volumeLauv)
        if (value.standNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.standNum)
        if (value.teigNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.teigNum)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.title)
        // Tag 10 still uses a one-byte key, so a hogstklasse of "ab" adds 4.
        if (value.hogstklasse != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.hogstklasse)
        return size
    }

    /**
     * Fields are written in ascending tag order with unknown bytes last, which is the same order
     * the reverse encode produces.
     */
    override fun encode(writer: ProtoWriter, value: ConfigNewFeatureFromStand) {
        if (value.target != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.target)
        if (value.age != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.age)
        if (value.bonitet != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bonitet)
        if (value.volumeGran != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.volumeGran)
        if (value.volumeFuru != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.volumeFuru)
        if (value.volumeLauv != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.volumeLauv)
        if (value.standNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.standNum)
        if (value.teigNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.teigNum)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.title)
        if (value.hogstklasse != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.hogstklasse)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer prepends, so after the unknown bytes this lists tags from 10 down to 1.
     * The finished buffer reads from tag 1 upward, followed by the unknown bytes.
     */
    override fun encode(reverseWriter: ReverseProtoWriter, value: ConfigNewFeatureFromStand) {
        reverseWriter.writeBytes(value.unknownFields)
        if (value.hogstklasse != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 10, value.hogstklasse)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 9, value.title)
        if (value.teigNum != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 8, value.teigNum)
        if (value.standNum != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 7, value.standNum)
        if (value.volumeLauv != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 6, value.volumeLauv)
        if (value.volumeFuru != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 5, value.volumeFuru)
        if (value.volumeGran != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 4, value.volumeGran)
        if (value.bonitet != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 3, value.bonitet)
        if (value.age != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 2, value.age)
        if (value.target != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 1, value.target)
    }

    override fun decode(reader: ProtoReader): ConfigNewFeatureFromStand {
        // Each field starts at the proto3 default, so a tag absent from the input leaves that
        // field as an empty string.
        var target: String = ""
        var age: String = ""
        var bonitet: String = ""
        var volumeGran: String = ""
        var volumeFuru: String = ""
        var volumeLauv: String = ""
        var standNum: String = ""
        var teigNum: String = ""
        var title: String = ""
        var hogstklasse: String = ""
        // forEachTag loops over the records and returns the bytes of the tags handed to
        // readUnknownField. A tag seen twice keeps its last value.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> target = ProtoAdapter.STRING.decode(reader)
            2 -> age = ProtoAdapter.STRING.decode(reader)
            3 -> bonitet = ProtoAdapter.STRING.decode(reader)
            4 -> volumeGran = ProtoAdapter.STRING.decode(reader)
            5 -> volumeFuru = ProtoAdapter.STRING.decode(reader)
            6 -> volumeLauv = ProtoAdapter.STRING.decode(reader)
            7 -> standNum = ProtoAdapter.STRING.decode(reader)
            8 -> teigNum = ProtoAdapter.STRING.decode(reader)
            9 -> title = ProtoAdapter.STRING.decode(reader)
            10 -> hogstklasse = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
        } }
        return ConfigNewFeatureFromStand(
            target = target,
            age = age,
            bonitet = bonitet,
            volumeGran = volumeGran,
            volumeFuru = volumeFuru,
            volumeLauv = volumeLauv,
            standNum = standNum,
            teigNum = teigNum,
            title = title,
            hogstklasse = hogstklasse,
            unknownFields = unknownFields
        )
    }

  /**
   * Redaction returns the same instance, so no field is masked.
   */
  override fun redact(value: ConfigNewFeatureFromStand): ConfigNewFeatureFromStand = value
}
