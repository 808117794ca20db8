/*
 * Serializes and parses IdentifyRequest in proto3 form: tag 1 holds the repeated layerNames
 * strings, tags 2 to 4 hold the doubles x, y and mapWidthMeters, tag 5 holds the int32 wkid and
 * tag 6 holds the bool wait. encodedSize, the forward encode and the reverse encode each skip
 * scalars at their defaults (0.0, 0 or false) and must stay in step, so the computed size matches
 * the bytes written. decode starts from those defaults, fills in the fields it finds, and keeps
 * any other tag as unknown fields that encode writes back.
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

class IdentifyRequestAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<IdentifyRequest>,
  syntax: Syntax,
) : ProtoAdapter<IdentifyRequest>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.IdentifyRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: IdentifyRequest): Int {
    var size = value.unknownFields.size
    // Strings are not packed, so each element is written as its own tagged entry and an empty list
    // adds nothing; for ["a", "bc"] that is (1+1+1) + (1+1+2) = 7 bytes.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.layerNames)
    // equals(0.0) compares boxed values, so 0.0 is skipped but -0.0 is written; each double that
    // is written costs 1 tag byte plus 8 data bytes.
    if (!value.x.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.x)
    if (!value.y.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.y)
    if (!value.mapWidthMeters.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.mapWidthMeters)
    // wkid is an int32, so a negative value takes a 10-byte varint after its tag byte.
    if (value.wkid != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.wkid)
    // A true bool costs 2 bytes, a tag byte and a one-byte varint; false is never written.
    if (value.wait) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.wait)
    return size
  }

  override fun encode(writer: ProtoWriter, value: IdentifyRequest) {
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.layerNames)
    if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.x)
    if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.y)
    if (!value.mapWidthMeters.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.mapWidthMeters)
    if (value.wkid != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.wkid)
    if (value.wait) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.wait)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds the output from the end, so fields are written from tag 6 down to
   * tag 1, after the unknown fields, to give the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: IdentifyRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.wait) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.wait)
    if (value.wkid != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.wkid)
    if (!value.mapWidthMeters.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.mapWidthMeters)
    if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.y)
    if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.x)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.layerNames)
  }

  override fun decode(reader: ProtoReader): IdentifyRequest {
    // Each tag 1 entry is appended as it arrives, so the list keeps the order used on the wire.
    var layerNames: MutableList<String> = mutableListOf()
    var x: Double = 0.0
    var y: Double = 0.0
    var mapWidthMeters: Double = 0.0
    var wkid: Int = 0
    var wait: Boolean = false
    val startPos = reader.beginMessage()
    while (true) {
      val token = reader.nextTag()
      // -1 from nextTag marks the end of this message's bytes; a repeated scalar tag overwrites
      // the earlier value, so the last one wins.
      if (token == -1) break
      when (token) {
        1 -> layerNames.add(ProtoAdapter.STRING.decode(reader))
        2 -> x = ProtoAdapter.DOUBLE.decode(reader)
        3 -> y = ProtoAdapter.DOUBLE.decode(reader)
        4 -> mapWidthMeters = ProtoAdapter.DOUBLE.decode(reader)
        5 -> wkid = ProtoAdapter.INT32.decode(reader)
        6 -> wait = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(token)
      }
    }
    // unknownFields must be collected last, after the loop, because endMessageAndGetUnknownFields
    // closes the message opened by beginMessage at startPos.
    return IdentifyRequest(
      layerNames = layerNames,
      x = x,
      y = y,
      mapWidthMeters = mapWidthMeters,
      wkid = wkid,
      wait = wait,
      unknownFields = reader.endMessageAndGetUnknownFields(startPos)
    )
  }

  // Drops the unknown fields and keeps the declared ones.
  override fun redact(value: IdentifyRequest): IdentifyRequest = IdentifyRequest(
    layerNames = value.layerNames,
    x = value.x,
    y = value.y,
    mapWidthMeters = value.mapWidthMeters,
    wkid = value.wkid,
    wait = value.wait,
    unknownFields = ByteString.EMPTY
  )
}
