package no.callelor.common

import kotlin.reflect.KClass

class StringsAdapter internal constructor(
  fieldEncoding: com.c.a.f,
  type: KClass<Strings>,
  syntax: com.c.a.ag
) : com.c.a.w<Strings>(fieldEncoding, type, "type.googleapis.com/common.PBStrings", syntax,
    null, "db.proto") {
  /**
   * This must equal the bytes the writers produce for each element under tag 1, plus the unknown
   * fields.
   */
  override fun a(value: Strings): Int = 
    com.c.a.w.l_3.h().a(1, value.strings) +
    value.a().e()

  override fun a(writer: com.c.a.ab, value: Strings) {
    com.c.a.w.l_3.h().a(writer, 1, value.strings)
    writer.a(value.a())
  }

  // The reverse writer receives the unknown fields first and the fields in reverse order.
  override fun a(writer: com.c.a.ae, value: Strings) {
    writer.a(value.a())
    com.c.a.w.l_3.h().a(writer, 1, value.strings)
  }

  override fun a(reader: com.c.a.V): Strings {
    val strings = mutableListOf<String>()
    val token = reader.a()
    while (true) {
      // -1 marks the end of the message
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Every tag-1 entry appends, keeping input order and duplicates. An empty list reads back
        // when none appear.
        1 -> strings.add(com.c.a.w.l_3.a(reader))
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return Strings(
      strings = strings,
      unknownFields = unknownFields
    )
  }
}
