/*
 * Encodes and decodes ValidateActivationResponse as six proto3 booleans on tags 1 to 6, all
 * handled by w.b. The order is noSessionActive, invalidPhoneNumber, unknownPhoneNumber,
 * invalidCode, success and missingOrg. A flag is sized and written only when it is true, so false
 * and absent look the same on the wire, and decode yields false for both. encodedSize adds exactly
 * the entries that the forward encode writes, because both use the same true-only conditions.
 */
package no.callelor.common

import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ValidateActivationResponseAdapter(
  fieldEncoding: f,
  kClass: KClass<ValidateActivationResponse>,
  syntax: ag
) : w<ValidateActivationResponse>(
  fieldEncoding, kClass, "type.googleapis.com/common.ValidateActivationResponse", syntax , null, "db.proto"
) {
  override fun encodedSize(value: ValidateActivationResponse): Int {
    // With every flag false nothing is added and the size is just value.a().e(). With only success
    // true, only the tag 5 entry is added.
    var size = value.a().e()
    if (value.noSessionActive) size += w.b.a(1, value.noSessionActive)
    if (value.invalidPhoneNumber) size += w.b.a(2, value.invalidPhoneNumber)
    if (value.unknownPhoneNumber) size += w.b.a(3, value.unknownPhoneNumber)
    if (value.invalidCode) size += w.b.a(4, value.invalidCode)
    if (value.success) size += w.b.a(5, value.success)
    if (value.missingOrg) size += w.b.a(6, value.missingOrg)
    return size
  }

  override fun encode(writer: ab, value: ValidateActivationResponse) {
    // Tags are written in ascending order and value.a() is written last, matching the order in
    // which encodedSize adds them.
    if (value.noSessionActive) w.b.a(writer, 1, value.noSessionActive)
    if (value.invalidPhoneNumber) w.b.a(writer, 2, value.invalidPhoneNumber)
    if (value.unknownPhoneNumber) w.b.a(writer, 3, value.unknownPhoneNumber)
    if (value.invalidCode) w.b.a(writer, 4, value.invalidCode)
    if (value.success) w.b.a(writer, 5, value.success)
    if (value.missingOrg) w.b.a(writer, 6, value.missingOrg)
    writer.a(value.a())
  }

  // The reverse writer takes the unknown fields first, then the fields in descending tag order.
  override fun encode(writer: ae, value: ValidateActivationResponse) {
    writer.a(value.a())
    if (value.missingOrg) w.b.a(writer, 6, value.missingOrg)
    if (value.success) w.b.a(writer, 5, value.success)
    if (value.invalidCode) w.b.a(writer, 4, value.invalidCode)
    if (value.unknownPhoneNumber) w.b.a(writer, 3, value.unknownPhoneNumber)
    if (value.invalidPhoneNumber) w.b.a(writer, 2, value.invalidPhoneNumber)
    if (value.noSessionActive) w.b.a(writer, 1, value.noSessionActive)
  }

  override fun decode(reader: V): ValidateActivationResponse {
    var noSessionActive = false
    var invalidPhoneNumber = false
    var unknownPhoneNumber = false
    var invalidCode = false
    var success = false
    var missingOrg = false
    // The token is read before any tag and is used by reader.a(token) only after the loop ends on
    // -1.
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> noSessionActive = w.b.a(reader)
        2 -> invalidPhoneNumber = w.b.a(reader)
        3 -> unknownPhoneNumber = w.b.a(reader)
        4 -> invalidCode = w.b.a(reader)
        // A repeated tag overwrites the earlier value, so a later false can clear an earlier true.
        5 -> success = w.b.a(reader)
        6 -> missingOrg = w.b.a(reader)
        else -> reader.a(tag)
      }
    }
    return ValidateActivationResponse(
      noSessionActive = noSessionActive,
      invalidPhoneNumber = invalidPhoneNumber,
      unknownPhoneNumber = unknownPhoneNumber,
      invalidCode = invalidCode,
      success = success,
      missingOrg = missingOrg,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance; no flag is cleared.
   */
  override fun redact(value: ValidateActivationResponse): ValidateActivationResponse = value
}
