/*
 * Encodes and decodes ResolveIdentityRequest, a proto3 message whose one string field,
 * accessToken, sits under tag 1. encodedSize and both encode methods skip the field when it is the
 * empty string, so the size they report matches the bytes they write. decode starts from that same
 * default, so a skipped field reads back as an empty accessToken.
 */
package no.callelor.common

import kotlin.reflect.KClass

public class ResolveIdentityRequestAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<ResolveIdentityRequest>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ResolveIdentityRequest>(fieldEncoding, kClass,
    "type.googleapis.com/common.VsysIDResolveIdentityRequest", syntax, null, "db.proto") {
  public override fun encodedSize(`value`: ResolveIdentityRequest): Int {
    var size = value.a().e()
    if (value.accessToken != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.accessToken)
    return size
  }

  public override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: ResolveIdentityRequest) {
    if (value.accessToken != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.accessToken)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  public override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: ResolveIdentityRequest) {
    writer.a(value.a())
    // Mirrors the forward encode step for step in reverse, so a new field must go at the matching
    // spot in both methods.
    if (value.accessToken != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.accessToken)
  }

  public override fun decode(reader: com.squareup.wire.ProtoReader): ResolveIdentityRequest {
    var accessToken: String = ""
    val unknownFields = reader.a()
    // Reads tags until reader.b() gives -1, and passes any tag other than 1 to reader.a(tag).
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // If tag 1 appears more than once, the last value wins because each read overwrites
        // accessToken.
        1 -> accessToken = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return ResolveIdentityRequest(
      accessToken = accessToken,
      unknownFields = reader.a(unknownFields)
    )
  }

  /**
   * Returns the same instance unchanged, so nothing is stripped from accessToken.
   */
  override fun redact(value: ResolveIdentityRequest): ResolveIdentityRequest = value
}
