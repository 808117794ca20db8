/*
 * Reads and writes ValidateActivationRequest in proto3 form. phoneNumber uses tag 1 through w.l_3,
 * and code uses tag 2 through w.f_2. A field is left out of both size and output when it holds its
 * default, an empty string or 0L. decode falls back to those same defaults, so a request with code
 * 0 cannot be told apart from one with no code.
 */
package no.callelor.common

import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ValidateActivationRequestAdapter(
  fieldEncoding: f,
  kClass: KClass<ValidateActivationRequest>,
  syntax: ag
) : w<ValidateActivationRequest>(
  fieldEncoding, kClass, "type.googleapis.com/common.ValidateActivationRequest", syntax , null, "db.proto"
) {
  override fun encodedSize(value: ValidateActivationRequest): Int {
    var size = value.a().e()
    if (value.phoneNumber != "") size += w.l_3.a(1, value.phoneNumber)
    // code is skipped only when it is exactly 0L, so any negative or positive value is sized and
    // written.
    if (value.code != 0L) size += w.f_2.a(2, value.code)
    return size
  }

  override fun encode(writer: ab, value: ValidateActivationRequest) {
    if (value.phoneNumber != "") w.l_3.a(writer, 1, value.phoneNumber)
    if (value.code != 0L) w.f_2.a(writer, 2, value.code)
    writer.a(value.a())
  }

  // The reverse writer takes the unknown fields first, then the fields in descending tag order.
  override fun encode(writer: ae, value: ValidateActivationRequest) {
    writer.a(value.a())
    if (value.code != 0L) w.f_2.a(writer, 2, value.code)
    if (value.phoneNumber != "") w.l_3.a(writer, 1, value.phoneNumber)
  }

  override fun decode(reader: V): ValidateActivationRequest {
    var phoneNumber = ""
    var code = 0L
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> phoneNumber = w.l_3.a(reader)
        // Repeated tag 2 entries overwrite one another, and the last one is kept.
        2 -> code = w.f_2.a(reader)
        else -> reader.a(tag)
      }
    }
    return ValidateActivationRequest(
      phoneNumber = phoneNumber,
      code = code,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ValidateActivationRequest): ValidateActivationRequest = value
}
