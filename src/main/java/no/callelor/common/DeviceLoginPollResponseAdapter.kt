/*
 * Converts DeviceLoginPollResponse to and from the protobuf wire format, with the outcome as field
 * 1 and the tokens payload as field 2, each handled by the adapter of its own type. Decoding walks
 * tags until the reader returns -1. The size calculation and both encode paths skip any field that
 * holds its default, so an unspecified outcome or null tokens add no bytes.
 */
package no.callelor.common

import kotlin.reflect.KClass

class DeviceLoginPollResponseAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<DeviceLoginPollResponse>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<DeviceLoginPollResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDDeviceLoginPollResponse",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Fields start at their defaults, so an absent field stays OUTCOME_UNSPECIFIED or null, and a
   * repeated tag keeps only its last occurrence because each read overwrites the variable.
   */
  private fun decodeMessage(reader: com.squareup.wire.ProtoReader): DeviceLoginPollResponse {
    var outcome = Outcome.OUTCOME_UNSPECIFIED
    var tokens: PollResultPayload? = null
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 ->
            try {
              outcome = Outcome.ADAPTER.a(reader)
            } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
              // An unknown enum value is kept as an unknown varint field.
              reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
            }

        2 -> tokens = PollResultPayload.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
    }
    // The token taken before the loop is passed back here, and the result becomes the
    // unknownFields of the new message.
    val unknownFields = reader.a(token)
    return DeviceLoginPollResponse(outcome, tokens, unknownFields)
  }

  override fun encodedSize(value: DeviceLoginPollResponse): Int {
    var size = value.a().e()
    if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size +=
        Outcome.ADAPTER.a(1, value.outcome)
    if (value.tokens != null) size += PollResultPayload.ADAPTER.a(2,
        value.tokens)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: DeviceLoginPollResponse) {
    if (value.outcome != Outcome.OUTCOME_UNSPECIFIED)
        Outcome.ADAPTER.a(writer, 1, value.outcome)
    if (value.tokens != null) PollResultPayload.ADAPTER.a(writer, 2, value.tokens)
    writer.a(value.a())
  }

  /**
   * Known fields go out in reverse tag order, tokens before outcome, which is the mirror of the
   * forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: DeviceLoginPollResponse) {
    writer.a(value.a())
    if (value.tokens != null) PollResultPayload.ADAPTER.a(writer, 2, value.tokens)
    if (value.outcome != Outcome.OUTCOME_UNSPECIFIED)
        Outcome.ADAPTER.a(writer, 1, value.outcome)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): DeviceLoginPollResponse = decodeMessage(reader)

  /**
   * Redaction returns the same instance, so no field is cleared.
   */
  override fun redact(value: DeviceLoginPollResponse): DeviceLoginPollResponse = value
}
