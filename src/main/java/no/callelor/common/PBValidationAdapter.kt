/*
 * Converts PBValidation to and from protobuf wire bytes using field 1 maxIntValue, 2 stringVal, 3
 * intVal, 4 doubleVal and 5 negativeNumbersAllowed. maxIntValue and the flag are written only when
 * they differ from 0L and false. The three nullable slots are handed to their adapters without a
 * guard, null included. decode rebuilds the message through its constructor, so the constructor
 * check also applies to decoded data.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class PBValidationAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBValidation>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBValidation>(fieldEncoding, type, "type.googleapis.com/common.PBValidation", syntax, null, "db.proto") {
  /**
   * The conditions mirror the forward encode so the size matches the bytes it writes.
   */
  override fun encodedSize(value: PBValidation): Int {
    var size = value.a().e()
    if (value.maxIntValue != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(1, value.maxIntValue)
    size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.stringVal)
    size += com.squareup.wire.ProtoAdapter.f_2.a(3, value.intVal)
    size += com.squareup.wire.ProtoAdapter.j_2.a(4, value.doubleVal)
    if (value.negativeNumbersAllowed != false) size += com.squareup.wire.ProtoAdapter.b.a(5, value.negativeNumbersAllowed)
    return size
  }

  /**
   * Writes fields in the order 1, 5, 2, 3, 4, then writer.a with the value's a().
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBValidation) {
    if (value.maxIntValue != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.maxIntValue)
    if (value.negativeNumbersAllowed != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5,
        value.negativeNumbersAllowed)
    com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.stringVal)
    com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, value.intVal)
    com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.doubleVal)
    writer.a(value.a())
  }

  /**
   * Mirror of the forward encode: a() first, then 4, 3, 2, 5, 1, suited to a writer that fills its
   * buffer from the end.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBValidation) {
    writer.a(value.a())
    com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.doubleVal)
    com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, value.intVal)
    com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.stringVal)
    if (value.negativeNumbersAllowed != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5,
        value.negativeNumbersAllowed)
    if (value.maxIntValue != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.maxIntValue)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBValidation {
    var maxIntValue: Long = 0L
    var stringVal: String? = null
    var intVal: Long? = null
    var doubleVal: Double? = null
    var negativeNumbersAllowed: Boolean = false
    val unknownFields = reader.a()
    while (true) {
      // Stops at tag -1, and later duplicates overwrite earlier ones. If the input holds more than
      // one of tags 2, 3 and 4, the constructor check sees several non-null slots.
      when (val tag = reader.b()) {
        -1 -> break
        1 -> maxIntValue = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        2 -> stringVal = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> intVal = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        4 -> doubleVal = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        5 -> negativeNumbersAllowed = com.squareup.wire.ProtoAdapter.b.a(reader)
        else -> reader.a(tag)
      }
    }
    return PBValidation(
      maxIntValue = maxIntValue,
      stringVal = stringVal,
      intVal = intVal,
      doubleVal = doubleVal,
      negativeNumbersAllowed = negativeNumbersAllowed,
      unknownFields = reader.a(unknownFields)
    )
  }

  override fun redact(value: PBValidation): PBValidation = value
}
