package no.callelor.common

import com.b.a.V
import com.b.a.ab
import com.b.a.ae
import com.b.a.ag
import com.b.a.f
import com.b.a.w
import kotlin.reflect.KClass

class MailReceiverAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<MailReceiver>,
  syntax: ag
) : w<MailReceiver>(fieldEncoding, type, "type.googleapis.com/common.MailReceiver", syntax, null, "configmodel.proto") {
  /**
   * An empty name or email is omitted, so an all-default MailReceiver adds nothing beyond
   * value.a().e(). Keep these checks matched to both writers.
   */
  override fun a(value: MailReceiver): Int {
    var e = value.a().e()
    if (value.name != "") e += w.l.a(1, value.name)
    if (value.email != "") e += w.l.a(2, value.email)
    return e
  }

  override fun a(writer: ab, value: MailReceiver) {
    if (value.name != "") w.l.a(writer, 1, value.name)
    if (value.email != "") w.l.a(writer, 2, value.email)
    writer.a(value.a())
  }

  // The reverse writer gets the fields in descending tag order.
  override fun a(writer: ae, value: MailReceiver) {
    writer.a(value.a())
    if (value.email != "") w.l.a(writer, 2, value.email)
    if (value.name != "") w.l.a(writer, 1, value.name)
  }

  /**
   * Unset fields stay empty strings, a repeated tag keeps the last value, and only tags 1 and 2
   * set a field.
   */
  override fun a(reader: V): MailReceiver {
    var name: String = ""
    var email: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> name = w.l.a(reader)
        2 -> email = w.l.a(reader)
        else -> reader.a(tag)
      }
    }
    return MailReceiver(
        name = name,
        email = email,
        unknownFields = reader.a(token)
    )
  }
}
