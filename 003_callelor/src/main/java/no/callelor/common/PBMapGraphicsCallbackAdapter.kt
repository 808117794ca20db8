package no.callelor.common

import kotlin.reflect.KClass

internal class PBMapGraphicsCallbackAdapter(
  f: com.b.a.f,
  kc: KClass<PBMapGraphicsCallback>,
  ag: com.b.a.ag
) : com.b.a.w<PBMapGraphicsCallback>(f, kc,
    "type.googleapis.com/common.PBMapGraphicsCallback", ag, null, "db.proto") {
  override fun a(value: PBMapGraphicsCallback): Int {
    var size = value.a().e()
    // Size, both writers and the reader all use field number 1 for graphics, so change it in all
    // four together.
    size += Graphic.ADAPTER.h().a(1, value.graphics)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PBMapGraphicsCallback) {
    Graphic.ADAPTER.h().a(writer, 1, value.graphics)
    writer.a(value.a())
  }

  override fun a(writer: com.b.a.ae, value: PBMapGraphicsCallback) {
    writer.a(value.a())
    // a() goes out before the graphics here, the opposite of the ab writer.
    Graphic.ADAPTER.h().a(writer, 1, value.graphics)
  }

  override fun a(reader: com.b.a.V): PBMapGraphicsCallback {
    val graphics = mutableListOf<Graphic>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each tag-1 record appends one Graphic, keeping the order the records arrive in.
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
}
