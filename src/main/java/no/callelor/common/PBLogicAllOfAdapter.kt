/*
 * Converts ConditionAllOf messages to and from protobuf bytes under the type URL for
 * common.PBLogicAllOf in db.proto. Its one field, tag 1, is a list of Condition values handled
 * through Condition.ADAPTER, and encodedSize, both encode methods and decode all use that same
 * tag, so changing it means changing all four.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBLogicAllOfAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConditionAllOf>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConditionAllOf>(fieldEncoding, type, "type.googleapis.com/common.PBLogicAllOf",
    syntax, null, "db.proto") {
  override fun encodedSize(value: ConditionAllOf): Int {
    var size = value.a().e()
    size += Condition.ADAPTER.h().a(1, value.values)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConditionAllOf) {
    Condition.ADAPTER.h().a(writer, 1, value.values)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConditionAllOf) {
    writer.a(value.a())
    Condition.ADAPTER.h().a(writer, 1, value.values)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConditionAllOf {
    val values = mutableListOf<Condition>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Each tag-1 entry appends one Condition, so repeated entries build up in wire order
        // instead of replacing each other.
        1 -> values.add(Condition.ADAPTER.a(reader))
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConditionAllOf(
        values = values,
        unknownFields = unknownFields)
  }

  /**
   * The same instance comes back unchanged.
   */
  override fun redact(value: ConditionAllOf): ConditionAllOf = value
}
