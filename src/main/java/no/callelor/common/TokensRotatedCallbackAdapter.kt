/*
 * Converts TokensRotatedCallback to and from proto3 bytes, mapping the organisation number, access
 * token, refresh token and session id to tags 1 to 4 and keeping other tags as unknown fields.
 * Each string is written only when non-empty, so an unset field and an empty one encode the same.
 * The size and both encoders must list the same fields under the same conditions, or the length
 * prefix will not match the bytes written.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TokensRotatedCallbackAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<TokensRotatedCallback>,
  syntax: Syntax
) : ProtoAdapter<TokensRotatedCallback>(fieldEncoding, type, "type.googleapis.com/common.PBVsysIDTokensRotatedCallback", syntax, null, "db.proto") {
  /**
   * Example: with only orgNum set to a 9-character ASCII string the size is 1 tag byte, 1 length
   * byte and 9 content bytes, so 11, plus the unknown fields.
   */
  override fun encodedSize(value: TokensRotatedCallback): Int {
    var size = value.unknownFields.size
    if (value.orgNum != "") size += STRING.encodedSizeWithTag(1, value.orgNum)
    if (value.accessToken != "") size += STRING.encodedSizeWithTag(2, value.accessToken)
    if (value.refreshToken != "") size += STRING.encodedSizeWithTag(3, value.refreshToken)
    if (value.sessionId != "") size += STRING.encodedSizeWithTag(4, value.sessionId)
    return size
  }

  override fun encode(writer: ProtoWriter, value: TokensRotatedCallback) {
    if (value.orgNum != "") STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.accessToken != "") STRING.encodeWithTag(writer, 2, value.accessToken)
    if (value.refreshToken != "") STRING.encodeWithTag(writer, 3, value.refreshToken)
    if (value.sessionId != "") STRING.encodeWithTag(writer, 4, value.sessionId)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: TokensRotatedCallback) {
    writer.writeBytes(value.unknownFields)
    // Tags are written from 4 down to 1 because this writer prepends; the output matches the
    // forward encoder's.
    if (value.sessionId != "") STRING.encodeWithTag(writer, 4, value.sessionId)
    if (value.refreshToken != "") STRING.encodeWithTag(writer, 3, value.refreshToken)
    if (value.accessToken != "") STRING.encodeWithTag(writer, 2, value.accessToken)
    if (value.orgNum != "") STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): TokensRotatedCallback {
    var orgNum = ""
    var accessToken = ""
    var refreshToken = ""
    var sessionId = ""
    // A repeated tag keeps its last value; fields never seen stay empty.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> orgNum = STRING.decode(reader)
        2 -> accessToken = STRING.decode(reader)
        3 -> refreshToken = STRING.decode(reader)
        4 -> sessionId = STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return TokensRotatedCallback(orgNum, accessToken, refreshToken, sessionId, unknownFields)
  }

  /**
   * Returns the message as it is; the tokens are not stripped here.
   */
  override fun redact(value: TokensRotatedCallback): TokensRotatedCallback = value
}
