/*
 * Converts ImpersonateRequest to and from protobuf bytes, with tag 1 as the bool impersonate and
 * tag 2 as the string authServerUrl. The size, forward-encode and reverse-encode paths all skip
 * false and the empty string, and must match each other so the size agrees with the written bytes.
 * decode begins from those defaults and keeps unrecognised tags as unknown fields, which encode
 * writes back after the known ones.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class ImpersonateRequestAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<ImpersonateRequest>,
  syntax: Syntax,
) : ProtoAdapter<ImpersonateRequest>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.ImpersonateRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: ImpersonateRequest): Int {
    var size = value.unknownFields.size
    // A true flag adds 2 bytes, a tag byte and a one-byte varint; with authServerUrl "ab" the
    // total is 2 + 4 = 6 bytes before unknown fields.
    if (value.impersonate) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.impersonate)
    if (value.authServerUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.authServerUrl)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ImpersonateRequest) {
    if (value.impersonate) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.impersonate)
    if (value.authServerUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.authServerUrl)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the back, so this order, which is the reverse of the
   * forward encode, yields tag 1, then tag 2, then the unknown fields.
   */
  override fun encode(writer: ReverseProtoWriter, value: ImpersonateRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.authServerUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.authServerUrl)
    if (value.impersonate) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.impersonate)
  }

  override fun decode(reader: ProtoReader): ImpersonateRequest {
    var impersonate: Boolean = false
    var authServerUrl: String = ""
    val startPos = reader.beginMessage()
    while (true) {
      val token = reader.nextTag()
      // -1 signals the end of the message; if a tag repeats, the later value replaces the earlier
      // one.
      if (token == -1) break
      when (token) {
        1 -> impersonate = ProtoAdapter.BOOL.decode(reader)
        2 -> authServerUrl = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(token)
      }
    }
    return ImpersonateRequest(
      impersonate = impersonate,
      authServerUrl = authServerUrl,
      unknownFields = reader.endMessageAndGetUnknownFields(startPos)
    )
  }

  // Drops the unknown fields and keeps the declared ones.
  override fun redact(value: ImpersonateRequest): ImpersonateRequest = ImpersonateRequest(
    impersonate = value.impersonate,
    authServerUrl = value.authServerUrl,
    unknownFields = ByteString.EMPTY
  )
}
