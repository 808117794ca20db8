/*
 * Converts LoginSkogdataClientRequest to and from the protobuf wire format through Wire's
 * ProtoAdapter, with username, password and orgNum under tags 1, 2 and 3. encodedSize and both
 * encode methods use the same skip rule and leave out any field equal to "", so encodedSize counts
 * exactly the fields the writers emit. decode starts every field at "", so a skipped field decodes
 * back to the same value.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class LoginSkogdataClientRequestAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<LoginSkogdataClientRequest>,
  syntax: ag
) : w<LoginSkogdataClientRequest>(fieldEncoding, type, "type.googleapis.com/common.LoginSkogdataClientRequest", syntax, null, "db.proto") {
  /**
   * Worked example: with only username set, the total is the size from value.a().e() plus the size
   * of tag 1 alone.
   */
  override fun encodedSize(value: LoginSkogdataClientRequest): Int {
    var e = value.a().e()
    if (value.username != "") e += w.l.a(1, value.username)
    if (value.password != "") e += w.l.a(2, value.password)
    if (value.orgNum != "") e += w.l.a(3, value.orgNum)
    return e
  }

  override fun encode(writer: ab, value: LoginSkogdataClientRequest) {
    if (value.username != "") w.l.a(writer, 1, value.username)
    if (value.password != "") w.l.a(writer, 2, value.password)
    if (value.orgNum != "") w.l.a(writer, 3, value.orgNum)
    writer.a(value.a())
  }

  // The reverse writer gets the fields in descending tag order.
  override fun encode(writer: ae, value: LoginSkogdataClientRequest) {
    writer.a(value.a())
    if (value.orgNum != "") w.l.a(writer, 3, value.orgNum)
    if (value.password != "") w.l.a(writer, 2, value.password)
    if (value.username != "") w.l.a(writer, 1, value.username)
  }

  /**
   * If a tag appears twice, the later value overwrites the earlier one, so the last occurrence
   * wins.
   */
  override fun decode(reader: V): LoginSkogdataClientRequest {
    var username: String = ""
    var password: String = ""
    var orgNum: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> username = w.l.a(reader)
        2 -> password = w.l.a(reader)
        3 -> orgNum = w.l.a(reader)
        else -> reader.a(tag)
      }
    }
    return LoginSkogdataClientRequest(
        username = username,
        password = password,
        orgNum = orgNum,
        unknownFields = reader.a(token)
    )
  }


  override fun redact(value: LoginSkogdataClientRequest): LoginSkogdataClientRequest = value
}
