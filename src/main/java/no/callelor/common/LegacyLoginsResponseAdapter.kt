/*
 * Converts VsysIdLegacyLoginsResponse, a list of VsysIdLegacyLogin on tag 1, to and from protobuf
 * bytes. Each element is sized, written and read through VsysIdLegacyLogin.ADAPTER, so changes to
 * the element fields belong there rather than here. decode appends one element per tag-1 field it
 * meets.
 */
package no.callelor.common

import kotlin.reflect.KClass

class LegacyLoginsResponseAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<VsysIdLegacyLoginsResponse>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<VsysIdLegacyLoginsResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDLegacyLoginsResponse",
  syntax,
  null,
  "db.proto"
) {
  @Suppress("DEPRECATION")
  override fun encodedSize(`value`: VsysIdLegacyLoginsResponse): Int {
    var size = `value`.a().e()
    // The list is handed over with no emptiness guard, and its size is computed through the
    // element adapter.
    size += VsysIdLegacyLogin.ADAPTER.h().a(1, `value`.logins)
    return size
  }

  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: VsysIdLegacyLoginsResponse) {
    VsysIdLegacyLogin.ADAPTER.h().a(writer, 1, `value`.logins)
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then the fields from last tag to first.
  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: VsysIdLegacyLoginsResponse) {
    writer.a(`value`.a())
    // With only one known field, the reverse order is just a() followed by the list.
    VsysIdLegacyLogin.ADAPTER.h().a(writer, 1, `value`.logins)
  }

  @Suppress("DEPRECATION")
  override fun decode(reader: com.squareup.wire.ProtoReader): VsysIdLegacyLoginsResponse {
    val logins = mutableListOf<VsysIdLegacyLogin>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each tag-1 field decodes one element and appends it, keeping input order and duplicates.
        1 -> logins.add(VsysIdLegacyLogin.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return VsysIdLegacyLoginsResponse(
      logins = logins,
      unknownFields = unknownFields
    )
  }

  /**
   * Redaction is the identity, so every element is returned unchanged.
   */
  override fun redact(value: VsysIdLegacyLoginsResponse): VsysIdLegacyLoginsResponse = value
}
