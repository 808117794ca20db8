/*
 * Reads and writes PBLogicAnyOf messages for the common.PBLogicAnyOf type URL from db.proto, with
 * the Condition list as repeated field 1. Each Condition is sized, written and read by
 * Condition.ADAPTER; decode collects them into a fresh list and passes it to the PBLogicAnyOf
 * constructor together with whatever reader.a(token) returns.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBLogicAnyOfAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBLogicAnyOf>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBLogicAnyOf>(fieldEncoding, type, "type.googleapis.com/common.PBLogicAnyOf",
    syntax, null, "db.proto") {
  override fun encodedSize(value: PBLogicAnyOf): Int {
    var size = value.a().e()
    size += Condition.ADAPTER.h().a(1, value.values)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBLogicAnyOf) {
    Condition.ADAPTER.h().a(writer, 1, value.values)
    writer.a(value.a())
  }

  /**
   * The reverse writer fills its output from the end, so these steps run opposite to the forward
   * encode to give the same byte order.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBLogicAnyOf) {
    writer.a(value.a())
    Condition.ADAPTER.h().a(writer, 1, value.values)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBLogicAnyOf {
    val values = mutableListOf<Condition>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // A tag repeated several times adds one Condition per occurrence.
        1 -> values.add(Condition.ADAPTER.a(reader))
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBLogicAnyOf(
        values = values,
        unknownFields = unknownFields)
  }

  override fun redact(value: PBLogicAnyOf): PBLogicAnyOf = value
}
