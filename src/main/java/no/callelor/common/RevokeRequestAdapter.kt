/*
 * Moves RevokeRequest into and out of proto3 wire form, mapping clientId to tag 1, token to tag 2
 * and tokenTypeHint to tag 3. The size method and both encode methods skip any field equal to the
 * empty string. They must keep identical skip rules for the reported size to match the bytes
 * written. decode starts every field at that default, so skipped fields read back as they were.
 */
package no.callelor.common

import kotlin.reflect.KClass

public class RevokeRequestAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<RevokeRequest>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<RevokeRequest>(fieldEncoding, kClass, "type.googleapis.com/common.VsysIDRevokeRequest",
    syntax, null, "db.proto") {
  public override fun encodedSize(`value`: RevokeRequest): Int {
    // Example: with only token set, the clientId and tokenTypeHint terms add nothing, and the size
    // is value.a().e() plus the tag-2 term.
    var size = value.a().e()
    if (value.clientId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.clientId)
    if (value.token != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.token)
    if (value.tokenTypeHint != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.tokenTypeHint)
    return size
  }

  public override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: RevokeRequest) {
    if (value.clientId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.clientId)
    if (value.token != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.token)
    if (value.tokenTypeHint != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.tokenTypeHint)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  public override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: RevokeRequest) {
    // Mirrors the forward encode in reverse, from tag 3 down to tag 1, so a new field must be
    // inserted at the matching position in both methods.
    writer.a(value.a())
    if (value.tokenTypeHint != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.tokenTypeHint)
    if (value.token != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.token)
    if (value.clientId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.clientId)
  }

  public override fun decode(reader: com.squareup.wire.ProtoReader): RevokeRequest {
    var clientId: String = ""
    var token: String = ""
    var tokenTypeHint: String = ""
    val unknownFields = reader.a()
    while (true) {
      // Loops until reader.b() gives -1. A repeated tag overwrites the earlier value, and any
      // unlisted tag goes to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> clientId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> token = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> tokenTypeHint = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return RevokeRequest(
      clientId = clientId,
      token = token,
      tokenTypeHint = tokenTypeHint,
      unknownFields = reader.a(unknownFields)
    )
  }

  /**
   * Returns the same instance, so nothing is removed.
   */
  override fun redact(value: RevokeRequest): RevokeRequest = value
}
