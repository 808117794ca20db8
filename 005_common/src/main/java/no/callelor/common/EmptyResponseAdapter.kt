/*
 * Wire protocol-buffer adapter for EmptyResponse, a message with no declared fields: sizing and
 * both encoders use only value.a(), and decoding hands every tag to reader.a before building the
 * result.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class EmptyResponseAdapter internal constructor(f: com.squareup.wire.FieldEncoding, kc: KClass<EmptyResponse>, ag: com.squareup.wire.Syntax) : w<EmptyResponse>(f, kc, "type.googleapis.com/common.EmptyResponse", ag, null, "db.proto") {
    // Encoded size: an empty message only carries its unknown fields.
    override fun encodedSize(value: EmptyResponse): Int {
        var result = 0
        result += value.a().e()
        return result
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: EmptyResponse) {
        writer.a(value.a())
    }

    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: EmptyResponse) {
        writer.a(value.a())
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): EmptyResponse {
        // The value from this call comes before the loop and goes back to reader.a after it, so
        // the two calls must bracket the tag loop.
        val unknownFields = reader.a()
        while (true) {
            // A tag of -1 ends the loop.
            when (val tag = reader.b()) {
                -1 -> break
                else -> reader.a(tag)
            }
        }
        return EmptyResponse(
                unknownFields = reader.a(unknownFields)
        )
    }

  /**
   * Returns the same instance, since there are no fields to redact.
   */
  override fun redact(value: EmptyResponse): EmptyResponse = value
}
