/*
 * Converts PBGeoJpg messages to and from the protobuf wire format with Wire, across twelve
 * numbered fields: bounds, a byte payload, names, scale, skew and a repeated tags list.
 * encodedSize and the forward encode walk the fields in ascending number and skip single-valued
 * fields that still hold their default. The reverse encode walks the same fields in descending
 * number, and decode rebuilds a PBGeoJpg from a reader. All three write paths must test the same
 * fields under the same conditions, or the computed size will not match the bytes written.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import kotlin.reflect.KClass

/**
 * Registered under the type URL "type.googleapis.com/common.PBGeoJpg" with "db.proto" as its
 * source file; the caller supplies the field encoding and syntax.
 */
class PBGeoJpgAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBGeoJpg>,
  syntax: ag
) : com.squareup.wire.ProtoAdapter<PBGeoJpg>(fieldEncoding, type, "type.googleapis.com/common.PBGeoJpg", syntax, null,
    "db.proto") {
  override fun encodedSize(value: PBGeoJpg): Int {
    var size = value.a().e()
    // Calling equals(0.0) on a Double treats -0.0 as different from 0.0, so a minX of -0.0 is
    // sized and written, and only exactly 0.0 is left out; the same test guards every double field
    // here and in both encode methods.
    if (!value.minX.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(1, value.minX)
    if (!value.minY.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(2, value.minY)
    if (!value.maxX.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(3, value.maxX)
    if (!value.maxY.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(4, value.maxY)
    if (value.data != okio.ByteString.EMPTY) size += com.squareup.wire.ProtoAdapter.k.a(5, value.data)
    if (value.name != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.name)
    if (!value.scaleX.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(7, value.scaleX)
    if (!value.scaleY.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(8, value.scaleY)
    if (!value.skewX.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(9, value.skewX)
    if (!value.skewY.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(10, value.skewY)
    // The tags list is sized with no emptiness check, unlike the single-valued fields around it.
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(11, value.tags)
    if (value.label != "") size += com.squareup.wire.ProtoAdapter.l_3.a(12, value.label)
    return size
  }

  override fun encode(writer: ab, value: PBGeoJpg) {
    if (!value.minX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 1, value.minX)
    if (!value.minY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 2, value.minY)
    if (!value.maxX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.maxX)
    if (!value.maxY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.maxY)
    if (value.data != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 5, value.data)
    if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.name)
    if (!value.scaleX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 7, value.scaleX)
    if (!value.scaleY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 8, value.scaleY)
    if (!value.skewX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 9, value.skewX)
    if (!value.skewY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 10, value.skewY)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 11, value.tags)
    if (value.label != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.label)
    // This runs after field 12, so whatever it writes for value.a() follows all numbered fields in
    // the output.
    writer.a(value.a())
  }

  /**
   * ReverseProtoWriter fills its buffer from the end toward the start, so writing value.a() first
   * and field 1 last gives the same byte order as the forward encode.
   */
  override fun encode(writer: ae, value: PBGeoJpg) {
    writer.a(value.a())
    if (value.label != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.label)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 11, value.tags)
    if (!value.skewY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 10, value.skewY)
    if (!value.skewX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 9, value.skewX)
    if (!value.scaleY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 8, value.scaleY)
    if (!value.scaleX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 7, value.scaleX)
    if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.name)
    if (value.data != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 5, value.data)
    if (!value.maxY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.maxY)
    if (!value.maxX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.maxX)
    if (!value.minY.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 2, value.minY)
    if (!value.minX.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 1, value.minX)
  }

  override fun decode(reader: V): PBGeoJpg {
    // Every field starts at its default, so a field missing from the input decodes as 0.0, an
    // empty string or okio.ByteString.EMPTY.
    var minX = 0.0
    var minY = 0.0
    var maxX = 0.0
    var maxY = 0.0
    var data = okio.ByteString.EMPTY
    var name = ""
    var scaleX = 0.0
    var scaleY = 0.0
    var skewX = 0.0
    var skewY = 0.0
    val tags = mutableListOf<String>()
    var label = ""
    // The token taken before the loop is passed back to reader.a(token) afterwards, and that
    // result becomes the unknownFields of the new message.
    val token = reader.a()
    while (true) {
      // reader.b() yields -1 when no fields remain, which ends the loop.
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each scalar case overwrites its variable, so if field 1 appears twice with 1.5 then 2.5,
        // minX ends as 2.5.
        1 -> minX = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        2 -> minY = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        3 -> maxX = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        4 -> maxY = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        5 -> data = com.squareup.wire.ProtoAdapter.k.a(reader)
        6 -> name = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        7 -> scaleX = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        8 -> scaleY = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        9 -> skewX = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        10 -> skewY = com.squareup.wire.ProtoAdapter.j_2.a(reader).toDouble()
        // Each occurrence of field 11 appends one string, so duplicates are kept in the order they
        // were read.
        11 -> tags.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        12 -> label = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return PBGeoJpg(
        minX = minX,
        minY = minY,
        maxX = maxX,
        maxY = maxY,
        data = data,
        name = name,
        scaleX = scaleX,
        scaleY = scaleY,
        skewX = skewX,
        skewY = skewY,
        tags = tags,
        label = label,
        unknownFields = reader.a(token)
        )
  }

  /**
   * Returns the same instance, so name, data, label and every other field pass through redaction
   * unchanged.
   */
  override fun redact(value: PBGeoJpg): PBGeoJpg = value
}
