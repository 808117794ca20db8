/*
 * Serialises ActivationRequest under proto3 rules. The phone number goes out as field 1 only when
 * it is non-empty, and unrecognised fields are passed through verbatim. Decoding rebuilds the
 * message from a tag loop.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ActivationRequestAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<ActivationRequest>,
  syntax: Syntax
) : ProtoAdapter<ActivationRequest>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.RequestActivationRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: ActivationRequest): Int {
    var size = value.unknownFields.size
    // An empty string is the proto3 default and takes no bytes. For example, "abc" costs 1 tag
    // byte, 1 length byte and 3 data bytes, which is 5.
    if (value.phoneNumber != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.phoneNumber)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ActivationRequest) {
    if (value.phoneNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phoneNumber)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ActivationRequest) {
    // The reverse writer prepends, so writing unknown fields first puts them last, which matches
    // the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.phoneNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phoneNumber)
  }

  override fun decode(reader: ProtoReader): ActivationRequest {
    var phoneNumber: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A repeated tag 1 overwrites the earlier one, so the last value read wins. An absent tag
        // leaves the empty default.
        1 -> phoneNumber = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ActivationRequest(
      phoneNumber = phoneNumber,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ActivationRequest): ActivationRequest = ActivationRequest(
    phoneNumber = value.phoneNumber,
    unknownFields = value.unknownFields
  )
}
