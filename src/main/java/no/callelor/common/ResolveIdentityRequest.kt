/*
 * Carries one accessToken string as an immutable proto3 message that the companion ADAPTER encodes
 * and decodes for the Message base class. A non-empty token is written as tag 1, ahead of any
 * preserved unknown bytes. Decoding returns "" when tag 1 is absent and keeps every other tag's
 * bytes in unknownFields.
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
 * An empty token is the default, so it is never encoded and reads back as "".
 */
class ResolveIdentityRequest(
  val accessToken: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResolveIdentityRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveIdentityRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (accessToken != other.accessToken) return false
    return true
  }

  /**
   * The result is cached in the base class field; a stored 0 triggers recomputation, so a zero
   * hash is never effectively cached.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + accessToken.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """accessToken=${sanitize(accessToken)}"""
    return result.joinToString(prefix = "VsysIDResolveIdentityRequest{", separator = ", ", postfix =
    "}")
  }

  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<ResolveIdentityRequest> = object : 
        ProtoAdapter<ResolveIdentityRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ResolveIdentityRequest::class, 
      "type.googleapis.com/common.VsysIDResolveIdentityRequest", 
      PROTO_3, 
      null, 
      "db.proto"
    ) {
      override fun redact(value: ResolveIdentityRequest): ResolveIdentityRequest = value

      // The length prefix is a varint, so a 200-character ASCII token needs two length bytes: 1 +
      // 2 + 200 = 203.
      override fun encodedSize(value: ResolveIdentityRequest): Int {
        var size = value.unknownFields.size
        if (value.accessToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.accessToken)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ResolveIdentityRequest) {
        if (value.accessToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accessToken)
        writer.writeBytes(value.unknownFields)
      }

      // Because the reverse writer fills from the end, writing unknown bytes first places them
      // after the token in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ResolveIdentityRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.accessToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accessToken)
      }

      override fun decode(reader: ProtoReader): ResolveIdentityRequest {
        var accessToken: String = ""
        // A repeated tag 1 overwrites the earlier value; any other tag's bytes are kept for
        // re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> accessToken = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ResolveIdentityRequest(
          accessToken = accessToken,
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
