/*
 * Converts MailReceiver, a name and email pair, to and from the protobuf wire format under tags 1
 * and 2. encodedSize and both encode methods leave out any field equal to "", and decode starts
 * both fields at "". A receiver with a blank email therefore writes tag 1 only and reads back with
 * email "".
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class MailReceiverAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<MailReceiver>,
  syntax: ag
) : w<MailReceiver>(fieldEncoding, type, "type.googleapis.com/common.MailReceiver", syntax, null, "configmodel.proto") {
  override fun encodedSize(value: MailReceiver): Int {
    var e = value.a().e()
    if (value.name != "") e += w.l.a(1, value.name)
    if (value.email != "") e += w.l.a(2, value.email)
    return e
  }

  override fun encode(writer: ab, value: MailReceiver) {
    if (value.name != "") w.l.a(writer, 1, value.name)
    if (value.email != "") w.l.a(writer, 2, value.email)
    writer.a(value.a())
  }

  // The reverse writer gets the fields in descending tag order.
  override fun encode(writer: ae, value: MailReceiver) {
    writer.a(value.a())
    if (value.email != "") w.l.a(writer, 2, value.email)
    if (value.name != "") w.l.a(writer, 1, value.name)
  }

  /**
   * Any tag other than 1 or 2 goes to reader.a(tag) and does not change name or email. A repeated
   * tag keeps its last value.
   */
  override fun decode(reader: V): MailReceiver {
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

  override fun redact(value: MailReceiver): MailReceiver = value
}
