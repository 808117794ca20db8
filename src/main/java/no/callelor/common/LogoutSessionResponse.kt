/*
 * Wraps a single endSessionUrl string as an immutable proto3 message, with the companion ADAPTER
 * turning it into protobuf bytes and back for the Message base class. The string is written as tag
 * 1 only when non-empty, followed by any bytes kept from unrecognised tags. A missing tag 1
 * decodes to the empty string.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class LogoutSessionResponse(
  val endSessionUrl: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LogoutSessionResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Equal only when both the URL and the preserved unknown bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogoutSessionResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (endSessionUrl != other.endSessionUrl) return false
    return true
  }

  /**
   * The value is cached in the base class field, and 0 means "recompute", so a genuinely zero hash
   * is calculated on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + endSessionUrl.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """endSessionUrl=${sanitize(endSessionUrl)}"""
    return result.joinToString(prefix = "VsysIDLogoutSessionResponse{", separator = ", ", postfix
    = "}")
  }

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<LogoutSessionResponse> = object : 
        ProtoAdapter<LogoutSessionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      LogoutSessionResponse::class, 
      "type.googleapis.com/common.VsysIDLogoutSessionResponse", 
      PROTO_3, 
      null, 
      "db.proto"
    ) {
      override fun redact(value: LogoutSessionResponse): LogoutSessionResponse = value

      // An empty URL with no unknown bytes gives size 0, meaning the message encodes to no bytes
      // at all.
      override fun encodedSize(value: LogoutSessionResponse): Int {
        var size = value.unknownFields.size
        if (value.endSessionUrl != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endSessionUrl)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LogoutSessionResponse) {
        if (value.endSessionUrl != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endSessionUrl)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown bytes go in first here and appear after
      // tag 1 in the output.
      override fun encode(writer: ReverseProtoWriter, value: LogoutSessionResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.endSessionUrl != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endSessionUrl)
      }

      override fun decode(reader: ProtoReader): LogoutSessionResponse {
        var endSessionUrl: String = ""
        // If tag 1 repeats, the last value wins; any other tag's bytes are collected into the
        // returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> endSessionUrl = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LogoutSessionResponse(
          endSessionUrl = endSessionUrl,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Instances are made only through the constructor; asking for a builder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
