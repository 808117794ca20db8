/*
 * Reads and writes PBMapGraphicsCallback as proto3 wire bytes under the type URL
 * type.googleapis.com/common.PBMapGraphicsCallback. Field 1 is the graphics list. It is sized and
 * written as a whole through the adapter from Graphic.ADAPTER.h(), while decode builds the list
 * one element at a time with Graphic.ADAPTER itself.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class PBMapGraphicsCallbackAdapter(
  f: com.squareup.wire.FieldEncoding,
  kc: KClass<PBMapGraphicsCallback>,
  ag: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapGraphicsCallback>(f, kc,
    "type.googleapis.com/common.PBMapGraphicsCallback", ag, null, "db.proto") {
  override fun encodedSize(value: PBMapGraphicsCallback): Int {
    var size = value.a().e()
    // There is no emptiness check here: the whole list, empty or not, goes to the same call that
    // both encode overloads use.
    size += Graphic.ADAPTER.h().a(1, value.graphics)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapGraphicsCallback) {
    Graphic.ADAPTER.h().a(writer, 1, value.graphics)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapGraphicsCallback) {
    writer.a(value.a())
    Graphic.ADAPTER.h().a(writer, 1, value.graphics)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapGraphicsCallback {
    val graphics = mutableListOf<Graphic>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each occurrence of tag 1 appends one decoded Graphic, so the elements keep their wire
        // order.
        1 -> graphics.add(Graphic.ADAPTER.a(reader))
        // Unrecognized tags end up in the unknown fields
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapGraphicsCallback(
      graphics = graphics,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: PBMapGraphicsCallback): PBMapGraphicsCallback = value
}
