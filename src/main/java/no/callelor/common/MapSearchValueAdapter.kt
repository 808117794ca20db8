/*
 * Converts PBMapSearchValue messages to and from the protobuf wire format: text at field 1, int at
 * 2, float at 3. Size and both encode overloads skip a field that holds its default of "", 0 or
 * 0.0, and decode starts from those same defaults, so an omitted field reads back unchanged. The
 * ReverseProtoWriter overload runs the same steps in the opposite order, with the a() data first
 * and field 1 last.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
Adapter for PBMapSearchValue
 */
class MapSearchValueAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<PBMapSearchValue>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchValue>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.PBMapSearchValue",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Adds a term only for fields that the encode methods also write, so the computed size matches
   * the bytes they produce.
   */
  override fun encodedSize(`value`: PBMapSearchValue): Int {
    var size = value.a().e()
    if (value.text != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.text)
    if (value.int != 0) size += com.squareup.wire.ProtoAdapter.c.a(2, value.int)
    if (!value.float.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(3, value.float)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: PBMapSearchValue) {
    if (value.text != "") 
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
    if (value.int != 0) 
        com.squareup.wire.ProtoAdapter.c.a(writer, 2, value.int)
    if (!value.float.equals(0.0)) 
        com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.float)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: PBMapSearchValue) {
    writer.a(value.a())
    if (!value.float.equals(0.0)) 
        com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.float)
    if (value.int != 0) 
        com.squareup.wire.ProtoAdapter.c.a(writer, 2, value.int)
    if (value.text != "") 
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.text)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchValue {
    var text: String = ""
    var int: Int = 0
    var float: Double = 0.0
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // A tag of -1 ends the loop; a field number seen twice keeps its last value.
      if (tag == -1) break
      when (tag) {
        1 -> text = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> int = com.squareup.wire.ProtoAdapter.c.a(reader)
        3 -> float = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchValue(
      text = text,
      int = int,
      float = float,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance, so nothing is cleared.
   */
  override fun redact(value: PBMapSearchValue): PBMapSearchValue = value
}
