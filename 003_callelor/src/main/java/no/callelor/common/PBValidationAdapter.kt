package no.callelor.common

import kotlin.reflect.KClass

internal class PBValidationAdapter(
  fieldEncoding: com.b.a.f,
  type: KClass<PBValidation>,
  syntax: com.b.a.ag
) : com.b.a.w<PBValidation>(fieldEncoding, type, "type.googleapis.com/common.PBValidation", syntax, null, "db.proto") {
  override fun a(value: PBValidation): Int {
    var size = value.a().e()
    // 0 and false are left out. The three nullable fields are passed on whatever their value, so
    // both writers must treat them the same way.
    if (value.maxIntValue != 0L) size += com.b.a.w.f_2.a(1, value.maxIntValue)
    size += com.b.a.w.l_3.a(2, value.stringVal)
    size += com.b.a.w.f_2.a(3, value.intVal)
    size += com.b.a.w.j_2.a(4, value.doubleVal)
    if (value.negativeNumbersAllowed != false) size += com.b.a.w.b.a(5, value.negativeNumbersAllowed)
    return size
  }

  /**
   * The write order is 1, 5, 2, 3, 4, not field order. Any field added here must also be counted
   * in the size method above.
   */
  override fun a(writer: com.b.a.ab, value: PBValidation) {
    if (value.maxIntValue != 0L) com.b.a.w.f_2.a(writer, 1, value.maxIntValue)
    if (value.negativeNumbersAllowed != false) com.b.a.w.b.a(writer, 5,
        value.negativeNumbersAllowed)
    com.b.a.w.l_3.a(writer, 2, value.stringVal)
    com.b.a.w.f_2.a(writer, 3, value.intVal)
    com.b.a.w.j_2.a(writer, 4, value.doubleVal)
    writer.a(value.a())
  }

  /**
   * This writer runs in exactly the reverse order of the other one: 4, 3, 2, 5, 1. Keep the two
   * mirrored.
   */
  override fun a(writer: com.b.a.ae, value: PBValidation) {
    writer.a(value.a())
    com.b.a.w.j_2.a(writer, 4, value.doubleVal)
    com.b.a.w.f_2.a(writer, 3, value.intVal)
    com.b.a.w.l_3.a(writer, 2, value.stringVal)
    if (value.negativeNumbersAllowed != false) com.b.a.w.b.a(writer, 5,
        value.negativeNumbersAllowed)
    if (value.maxIntValue != 0L) com.b.a.w.f_2.a(writer, 1, value.maxIntValue)
  }

  /**
   * Absent fields keep 0, null or false. A repeated tag overwrites the earlier value. The result
   * is built through the constructor, so more than one of tags 2 to 4 throws.
   */
  override fun a(reader: com.b.a.V): PBValidation {
    var maxIntValue: Long = 0L
    var stringVal: String? = null
    var intVal: Long? = null
    var doubleVal: Double? = null
    var negativeNumbersAllowed: Boolean = false
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> maxIntValue = com.b.a.w.f_2.a(reader)
        2 -> stringVal = com.b.a.w.l_3.a(reader)
        3 -> intVal = com.b.a.w.f_2.a(reader)
        4 -> doubleVal = com.b.a.w.j_2.a(reader)
        5 -> negativeNumbersAllowed = com.b.a.w.b.a(reader)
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
}
