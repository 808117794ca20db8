/*
 * Encodes PBGeoJpg to protobuf bytes and decodes it back through Wire's ProtoAdapter API. Eleven
 * single-valued fields are written only when they differ from their proto3 default. The repeated
 * Tags field is always handed to the repeated string adapter, which writes one tag-11 record per
 * element. encodedSize, the forward encode and the reverse encode must agree field by field, so a
 * change to one skip condition has to be made in the other two as well. decode restores defaults
 * for absent fields and keeps unrecognised tags in unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Field encoding and syntax come from the PBGeoJpg companion; the type URL and the "db.proto" name
 * are fixed here.
 */
class PBGeoJpgAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBGeoJpg>,
  syntax: Syntax
) : ProtoAdapter<PBGeoJpg>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.PBGeoJpg",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: PBGeoJpg): Int {
    // Example: an xPixelIncrement of 0.5 adds 1 tag byte + 8 = 9. A 300-byte common_bytes adds 1
    // tag byte, 2 length bytes (300 needs a two-byte varint) and 300 bytes of data, for 303 in
    // total.
    var size = value.unknownFields.size
    // equals here is boxed Double equality, so -0.0 and NaN are treated as set and written; only
    // +0.0 is skipped.
    if (!value.xPixelIncrement.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.xPixelIncrement)
    if (!value.yPixelIncrement.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.yPixelIncrement)
    if (!value.XTopLeft.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.XTopLeft)
    if (!value.YTopLeft.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.YTopLeft)
    if (value.common_bytes != ByteString.EMPTY)  size += ProtoAdapter.BYTES.encodedSizeWithTag(5,
        value.common_bytes)
    if (value.comment != "")  size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.comment)
    if (!value.lat.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.lat)
    if (!value.lon.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.lon)
    if (!value.XBottomRight.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(9, value.XBottomRight)
    if (!value.YBottomRight.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(10, value.YBottomRight)
    // No guard is needed, because an empty list adds 0. For ["a", "bc"] the total is (1+1+1) +
    // (1+1+2) = 7, since each element carries its own tag and length.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.Tags)
    // Tag 12 still fits in a one-byte key, because (12 << 3) | 2 = 98, which is below 128.
    if (value.id != "")  size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.id)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PBGeoJpg) {
    if (!value.xPixelIncrement.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.xPixelIncrement)
    if (!value.yPixelIncrement.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.yPixelIncrement)
    if (!value.XTopLeft.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.XTopLeft)
    if (!value.YTopLeft.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.YTopLeft)
    if (value.common_bytes != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.common_bytes)
    if (value.comment != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.comment)
    if (!value.lat.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.lat)
    if (!value.lon.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.lon)
    if (!value.XBottomRight.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 9, value.XBottomRight)
    if (!value.YBottomRight.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 10, value.YBottomRight)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.Tags)
    if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.id)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The order here is the reverse of the forward encode: unknown fields first, then tags 12 down
   * to 1. That way the bytes built back to front come out the same as the forward output.
   */
  override fun encode(reverseWriter: ReverseProtoWriter, value: PBGeoJpg) {
    reverseWriter.writeBytes(value.unknownFields)
    if (value.id != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 12, value.id)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(reverseWriter, 11, value.Tags)
    if (!value.YBottomRight.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 10, value.YBottomRight)
    if (!value.XBottomRight.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 9, value.XBottomRight)
    if (!value.lon.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 8, value.lon)
    if (!value.lat.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 7, value.lat)
    if (value.comment != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 6, value.comment)
    if (value.common_bytes != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(reverseWriter, 5, value.common_bytes)
    if (!value.YTopLeft.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 4, value.YTopLeft)
    if (!value.XTopLeft.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 3, value.XTopLeft)
    if (!value.yPixelIncrement.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 2, value.yPixelIncrement)
    if (!value.xPixelIncrement.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 1, value.xPixelIncrement)
  }

  override fun decode(reader: ProtoReader): PBGeoJpg {
    var x_pixel_increment: Double = 0.0
    var y_pixel_increment: Double = 0.0
    var XTopLeft: Double = 0.0
    var YTopLeft: Double = 0.0
    var common_bytes: ByteString = ByteString.EMPTY
    var comment: String = ""
    var lat: Double = 0.0
    var lon: Double = 0.0
    var XBottomRight: Double = 0.0
    var YBottomRight: Double = 0.0
    // The list is mutable so that repeated tag-11 records can be appended in the order they are
    // read.
    val Tags = mutableListOf<String>()
    var id: String = ""
    val token = reader.beginMessage()
    while (true) {
      // A tag of -1 ends the message. A repeated single-valued tag overwrites the earlier value,
      // and an empty input returns a PBGeoJpg with every field at its default.
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> x_pixel_increment = ProtoAdapter.DOUBLE.decode(reader)
        2 -> y_pixel_increment = ProtoAdapter.DOUBLE.decode(reader)
        3 -> XTopLeft = ProtoAdapter.DOUBLE.decode(reader)
        4 -> YTopLeft = ProtoAdapter.DOUBLE.decode(reader)
        5 -> common_bytes = ProtoAdapter.BYTES.decode(reader)
        6 -> comment = ProtoAdapter.STRING.decode(reader)
        7 -> lat = ProtoAdapter.DOUBLE.decode(reader)
        8 -> lon = ProtoAdapter.DOUBLE.decode(reader)
        9 -> XBottomRight = ProtoAdapter.DOUBLE.decode(reader)
        10 -> YBottomRight = ProtoAdapter.DOUBLE.decode(reader)
        11 -> Tags.add(ProtoAdapter.STRING.decode(reader))
        12 -> id = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // This call must come after the loop: it closes the message opened by beginMessage and returns
    // the bytes collected by readUnknownField.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return PBGeoJpg(
      x_pixel_increment = x_pixel_increment,
      y_pixel_increment = y_pixel_increment,
      XTopLeft = XTopLeft,
      YTopLeft = YTopLeft,
      common_bytes = common_bytes,
      comment = comment,
      lat = lat,
      lon = lon,
      XBottomRight = XBottomRight,
      YBottomRight = YBottomRight,
      Tags = Tags,
      id = id,
      unknownFields = unknownFields
    )
  }

  /**
   * The value is returned unchanged; redaction removes nothing.
   */
  override fun redact(value: PBGeoJpg): PBGeoJpg = value
}
