/*
 * Encodes and decodes Graphic messages with geometryJSON as field 1 and symbolJSON as field 2;
 * both are strings and are left out when empty. The forward writer puts field 1, then field 2,
 * then value.a(). The reverse writer takes the opposite order, so its back-to-front buffer ends
 * with the same layout.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import kotlin.reflect.KClass

class GraphicAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<Graphic>,
  syntax: ag
) : com.squareup.wire.ProtoAdapter<Graphic>(fieldEncoding, type, "type.googleapis.com/common.PBGraphic", syntax, null,
    "db.proto") {
  /**
   * Counts value.a().e() plus only the non-empty strings, which matches the conditions both encode
   * methods test.
   */
  override fun encodedSize(value: Graphic): Int {
    var size = value.a().e()
    if (value.geometryJSON != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.geometryJSON)
    if (value.symbolJSON != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.symbolJSON)
    return size
  }

  override fun encode(writer: ab, value: Graphic) {
    if (value.geometryJSON != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.geometryJSON)
    if (value.symbolJSON != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.symbolJSON)
    writer.a(value.a())
  }

  override fun encode(writer: ae, value: Graphic) {
    writer.a(value.a())
    if (value.symbolJSON != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.symbolJSON)
    if (value.geometryJSON != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.geometryJSON)
  }

  /**
   * A field absent from the input stays an empty string, and a field that appears more than once
   * keeps its last value.
   */
  override fun decode(reader: V): Graphic {
    var geometryJSON: String = ""
    var symbolJSON: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> geometryJSON = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> symbolJSON = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return Graphic(
        geometryJSON = geometryJSON,
        symbolJSON = symbolJSON,
        unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the input itself, so both JSON strings pass through redaction as they are.
   */
  override fun redact(value: Graphic): Graphic = value
}
