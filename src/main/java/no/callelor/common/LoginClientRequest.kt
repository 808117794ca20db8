/*
 * Holds four string fields as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER, which the Message base class receives as its constructor
 * argument. Encoding writes only the non-empty fields, with tags 1 to 4, and then appends any
 * bytes kept from unrecognised tags. Decoding starts every field at the empty string and
 * overwrites it for each tag it meets. equals, hashCode and toString all work from the same four
 * fields, and equals and hashCode also include those unknown bytes.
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

/**
 * Every field defaults to the empty string, which is also what an absent field decodes to, so a
 * message built with no arguments equals one decoded from zero bytes.
 */
class LoginClientRequest(
  val clientId: String = "",
  val accessToken: String = "",
  val refreshToken: String = "",
  val sessionId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LoginClientRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown bytes take part, so two requests with identical strings still differ if only one was
   * decoded with extra tags.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LoginClientRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (clientId != other.clientId) return false
    if (accessToken != other.accessToken) return false
    if (refreshToken != other.refreshToken) return false
    if (sessionId != other.sessionId) return false
    return true
  }

  /**
   * The result is cached in the base class's hashCode field, and a stored 0 means "not yet
   * computed", so a message whose hash really is 0 recomputes it on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + clientId.hashCode()
      result = result * 37 + accessToken.hashCode()
      result = result * 37 + refreshToken.hashCode()
      result = result * 37 + sessionId.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists the four fields in tag order; the kept unknown bytes are not printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """clientId=${sanitize(clientId)}"""
    result += """accessToken=${sanitize(accessToken)}"""
    result += """refreshToken=${sanitize(refreshToken)}"""
    result += """sessionId=${sanitize(sessionId)}"""
    return result.joinToString(prefix = "VsysIDLoginClientRequest{", separator = ", ", postfix =
    "}")
  }

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<LoginClientRequest> = object : ProtoAdapter<LoginClientRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      LoginClientRequest::class, 
      "type.googleapis.com/common.VsysIDLoginClientRequest", 
      PROTO_3, 
      null, 
      "db.proto"
    ) {
      override fun redact(value: LoginClientRequest): LoginClientRequest = value

      // Must agree byte for byte with both encode methods; for example clientId "abc" adds 1 tag
      // byte, 1 length byte and 3 data bytes, so 5.
      override fun encodedSize(value: LoginClientRequest): Int {
        var size = value.unknownFields.size
        // Empty strings are skipped here exactly as in encode, following the proto3 rule that a
        // default value is not written.
        if (value.clientId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.clientId)
        if (value.accessToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.accessToken)
        if (value.refreshToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.refreshToken)
        if (value.sessionId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.sessionId)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LoginClientRequest) {
        if (value.clientId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clientId)
        if (value.accessToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.accessToken)
        if (value.refreshToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.refreshToken)
        if (value.sessionId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sessionId)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so the steps run in the reverse of the
      // forward encode: unknown bytes written first here end up last, and tag 1 ends up first.
      override fun encode(writer: ReverseProtoWriter, value: LoginClientRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.sessionId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sessionId)
        if (value.refreshToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.refreshToken)
        if (value.accessToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.accessToken)
        if (value.clientId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clientId)
      }

      // A tag seen twice keeps its last value, because each branch simply overwrites the local
      // variable.
      override fun decode(reader: ProtoReader): LoginClientRequest {
        var clientId: String = ""
        var accessToken: String = ""
        var refreshToken: String = ""
        var sessionId: String = ""
        // forEachTag reads until the message ends and returns the bytes gathered by
        // readUnknownField, which become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> clientId = ProtoAdapter.STRING.decode(reader)
            2 -> accessToken = ProtoAdapter.STRING.decode(reader)
            3 -> refreshToken = ProtoAdapter.STRING.decode(reader)
            4 -> sessionId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LoginClientRequest(
          clientId = clientId,
          accessToken = accessToken,
          refreshToken = refreshToken,
          sessionId = sessionId,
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
