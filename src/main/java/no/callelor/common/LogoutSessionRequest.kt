/*
 * Holds an idToken string and a deleteLocalOrders flag as an immutable proto3 message, converted
 * to and from protobuf bytes by the companion ADAPTER passed to the Message base class. Only
 * non-default values are written, a non-empty token as tag 1 and a true flag as tag 2, followed by
 * bytes kept from unrecognised tags. Decoding starts from "" and false and replaces them as tags
 * arrive.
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
 * Because false is the default, a false flag is never written, and a decoded message without tag 2
 * reads false.
 */
class LogoutSessionRequest(
  val idToken: String = "",
  val deleteLocalOrders: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LogoutSessionRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown bytes are compared first, then the token and the flag.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogoutSessionRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (idToken != other.idToken) return false
    if (deleteLocalOrders != other.deleteLocalOrders) return false
    return true
  }

  /**
   * The result is cached in the base class field; 0 counts as "not computed", so a zero hash is
   * recomputed each time.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + idToken.hashCode()
      result = result * 37 + deleteLocalOrders.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The flag is printed as is and the token goes through sanitize; unknown bytes are not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """idToken=${sanitize(idToken)}"""
    result += """deleteLocalOrders=$deleteLocalOrders"""
    return result.joinToString(prefix = "VsysIDLogoutSessionRequest{", separator = ", ", postfix =
    "}")
  }

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<LogoutSessionRequest> = object : ProtoAdapter<LogoutSessionRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      LogoutSessionRequest::class, 
      "type.googleapis.com/common.VsysIDLogoutSessionRequest", 
      PROTO_3, 
      null, 
      "db.proto"
    ) {
      override fun redact(value: LogoutSessionRequest): LogoutSessionRequest = value

      // For a true flag, BOOL with tag 2 adds 2 bytes (one tag byte, one value byte); a
      // 10-character ASCII idToken adds 1 + 1 + 10 = 12.
      override fun encodedSize(value: LogoutSessionRequest): Int {
        var size = value.unknownFields.size
        if (value.idToken != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.idToken)
        if (value.deleteLocalOrders != false)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.deleteLocalOrders)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LogoutSessionRequest) {
        if (value.idToken != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.idToken)
        if (value.deleteLocalOrders != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.deleteLocalOrders)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so unknown bytes written first here land
      // last, giving the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: LogoutSessionRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.deleteLocalOrders != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.deleteLocalOrders)
        if (value.idToken != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.idToken)
      }

      override fun decode(reader: ProtoReader): LogoutSessionRequest {
        var idToken: String = ""
        var deleteLocalOrders: Boolean = false
        // Unrecognised tags are kept rather than dropped, so re-encoding the result writes them
        // back out.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> idToken = ProtoAdapter.STRING.decode(reader)
            2 -> deleteLocalOrders = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LogoutSessionRequest(
          idToken = idToken,
          deleteLocalOrders = deleteLocalOrders,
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
