/*
 * Reads and writes Geometry messages in protobuf form: field 1 is the long GeometryId, 2 the
 * string GlobalId, 3 the Geom bytes and 4 the int StyleId. Each write path skips fields equal to
 * their default, so an all-default Geometry contributes only what value.a() adds. Size, forward
 * encoding and reverse encoding must test the same conditions, with the reverse path in mirrored
 * order.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import kotlin.reflect.KClass

class GeometryAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<Geometry>,
  syntax: ag
) : com.squareup.wire.ProtoAdapter<Geometry>(fieldEncoding, type, "type.googleapis.com/common.PBGeometry", syntax, null,
    "db.proto") {
  override fun encodedSize(value: Geometry): Int {
    var size = value.a().e()
    if (value.GeometryId != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(1, value.GeometryId)
    if (value.GlobalId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.GlobalId)
    if (value.Geom != okio.ByteString.EMPTY) size += com.squareup.wire.ProtoAdapter.k.a(3, value.Geom)
    if (value.StyleId != 0) size += com.squareup.wire.ProtoAdapter.c.a(4, value.StyleId)
    return size
  }

  override fun encode(writer: ab, value: Geometry) {
    if (value.GeometryId != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.GeometryId)
    if (value.GlobalId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.GlobalId)
    if (value.Geom != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 3, value.Geom)
    if (value.StyleId != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 4, value.StyleId)
    writer.a(value.a())
  }

  /**
   * Fields go in descending number after value.a() because the reverse writer builds bytes back to
   * front, which leaves fields 1 to 4 in ascending order in the output.
   */
  override fun encode(writer: ae, value: Geometry) {
    writer.a(value.a())
    if (value.StyleId != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 4, value.StyleId)
    if (value.Geom != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 3, value.Geom)
    if (value.GlobalId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.GlobalId)
    if (value.GeometryId != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.GeometryId)
  }

  override fun decode(reader: V): Geometry {
    var geometryId: Long = 0L
    var globalId: String = ""
    var geom: okio.ByteString = okio.ByteString.EMPTY
    var styleId: Int = 0
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // A later occurrence of the same field replaces an earlier one; for example, field 4 read
        // as 3 and then 9 gives a styleId of 9.
        1 -> geometryId = com.squareup.wire.ProtoAdapter.f_2.a(reader).toLong()
        2 -> globalId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> geom = com.squareup.wire.ProtoAdapter.k.a(reader)
        4 -> styleId = com.squareup.wire.ProtoAdapter.c.a(reader).toInt()
        else -> reader.a(tag)
      }
    }
    return Geometry(
        GeometryId = geometryId,
        GlobalId = globalId,
        Geom = geom,
        StyleId = styleId,
        unknownFields = reader.a(token)
    )
  }

  /**
   * Hands back the same instance unchanged.
   */
  override fun redact(value: Geometry): Geometry = value
}
