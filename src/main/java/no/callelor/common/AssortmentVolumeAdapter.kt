/*
 * Reads and writes AssortmentVolume messages in the protobuf wire format through a Wire
 * ProtoAdapter. Each field follows proto3 rules: it is sized and written only when it differs from
 * its default (empty string, 0.0, false, null or VolumeType.PRICE). Decode starts every field at
 * that same default, so an absent field and a default field read back alike. encodedSize, both
 * encode methods and decode must list the same tags with the same conditions. Bytes of
 * unrecognised tags are carried in unknownFields and written out again.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * The type URL and the db.proto file name are fixed here, while the field encoding and syntax come
 * from the constructor arguments.
 */
class AssortmentVolumeAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<AssortmentVolume>,
  syntax: Syntax
) : ProtoAdapter<AssortmentVolume>(fieldEncoding, type, "type.googleapis.com/common.PBAssortmentVolume", syntax, null, "db.proto") {
  /**
   * Adds up the tagged sizes of the same fields encode writes, under the same conditions, plus the
   * raw unknown bytes; if the two disagree, a length prefix for this message when nested would be
   * wrong.
   */
  override fun encodedSize(value: AssortmentVolume): Int {
    var size = value.unknownFields.size
    if (value.assName != "") size += STRING.encodedSizeWithTag(1, value.assName)
    if (value.assNum != "") size += STRING.encodedSizeWithTag(2, value.assNum)
    if (value.volume != 0.0) size += DOUBLE.encodedSizeWithTag(3, value.volume)
    // PRICE is skipped as the default enum value, matching the value decode starts volumeType
    // with.
    if (value.volumeType != VolumeType.PRICE) size += VolumeType.ADAPTER.encodedSizeWithTag(4, value.volumeType)
    if (value.line != null) size += PBLine.ADAPTER.encodedSizeWithTag(5, value.line)
    if (value.location != null) size += PBLocation.ADAPTER.encodedSizeWithTag(6, value.location)
    if (value.isHarvester) size += BOOL.encodedSizeWithTag(7, value.isHarvester)
    if (value.created != "") size += STRING.encodedSizeWithTag(8, value.created)
    if (value.createdBy != "") size += STRING.encodedSizeWithTag(9, value.createdBy)
    if (value.volumeIsDelta) size += BOOL.encodedSizeWithTag(10, value.volumeIsDelta)
    return size
  }

  override fun encode(writer: ProtoWriter, value: AssortmentVolume) {
    if (value.assName != "") STRING.encodeWithTag(writer, 1, value.assName)
    if (value.assNum != "") STRING.encodeWithTag(writer, 2, value.assNum)
    if (value.volume != 0.0) DOUBLE.encodeWithTag(writer, 3, value.volume)
    if (value.volumeType != VolumeType.PRICE) VolumeType.ADAPTER.encodeWithTag(writer, 4, value.volumeType)
    if (value.line != null) PBLine.ADAPTER.encodeWithTag(writer, 5, value.line)
    if (value.location != null) PBLocation.ADAPTER.encodeWithTag(writer, 6, value.location)
    if (value.isHarvester) BOOL.encodeWithTag(writer, 7, value.isHarvester)
    if (value.created != "") STRING.encodeWithTag(writer, 8, value.created)
    if (value.createdBy != "") STRING.encodeWithTag(writer, 9, value.createdBy)
    if (value.volumeIsDelta) BOOL.encodeWithTag(writer, 10, value.volumeIsDelta)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so unknown bytes go first and tags run from
   * 10 down to 1, which yields the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: AssortmentVolume) {
    writer.writeBytes(value.unknownFields)
    if (value.volumeIsDelta) BOOL.encodeWithTag(writer, 10, value.volumeIsDelta)
    if (value.createdBy != "") STRING.encodeWithTag(writer, 9, value.createdBy)
    if (value.created != "") STRING.encodeWithTag(writer, 8, value.created)
    if (value.isHarvester) BOOL.encodeWithTag(writer, 7, value.isHarvester)
    if (value.location != null) PBLocation.ADAPTER.encodeWithTag(writer, 6, value.location)
    if (value.line != null) PBLine.ADAPTER.encodeWithTag(writer, 5, value.line)
    if (value.volumeType != VolumeType.PRICE) VolumeType.ADAPTER.encodeWithTag(writer, 4, value.volumeType)
    if (value.volume != 0.0) DOUBLE.encodeWithTag(writer, 3, value.volume)
    if (value.assNum != "") STRING.encodeWithTag(writer, 2, value.assNum)
    if (value.assName != "") STRING.encodeWithTag(writer, 1, value.assName)
  }

  override fun decode(reader: ProtoReader): AssortmentVolume {
    var assName = ""
    var assNum = ""
    var volume = 0.0
    var volumeType = VolumeType.PRICE
    var line: PBLine? = null
    var location: PBLocation? = null
    var isHarvester = false
    var created = ""
    var createdBy = ""
    var volumeIsDelta = false
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> assName = STRING.decode(reader)
        2 -> assNum = STRING.decode(reader)
        3 -> volume = DOUBLE.decode(reader)
        // A volume type number that matches no VolumeType constant is kept as an unknown varint on
        // tag 4 instead of failing the decode, so it survives a re-encode while volumeType stays
        // PRICE.
        4 -> try {
          volumeType = VolumeType.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        5 -> line = PBLine.ADAPTER.decode(reader)
        6 -> location = PBLocation.ADAPTER.decode(reader)
        7 -> isHarvester = BOOL.decode(reader)
        8 -> created = STRING.decode(reader)
        9 -> createdBy = STRING.decode(reader)
        10 -> volumeIsDelta = BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // The unknown bytes collected by forEachTag are attached here, so encode writes them back
    // after the known fields.
    return AssortmentVolume(assName, assNum, volume, volumeType, line, location, isHarvester, created, createdBy, volumeIsDelta, unknownFields)
  }

  /**
   * Redacting removes nothing and hands back the same instance.
   */
  override fun redact(value: AssortmentVolume): AssortmentVolume = value
}
