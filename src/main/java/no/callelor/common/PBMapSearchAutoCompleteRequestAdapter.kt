/*
 * Converts PBMapSearchAutoCompleteRequest to and from protobuf bytes, with searchId at tag 1 and
 * prefix at tag 2, both strings. encodedSize and both encode methods skip an empty string, so an
 * empty field and an absent one give the same bytes, and both decode back to "". decode starts
 * from empty defaults and overwrites them as tags arrive, then builds the message from the token
 * taken before the loop.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchAutoCompleteRequestAdapter internal constructor(
  fe: com.squareup.wire.FieldEncoding,
  kc: KClass<PBMapSearchAutoCompleteRequest>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchAutoCompleteRequest>(
  fe,
  kc,
  "type.googleapis.com/common.PBMapSearchAutoCompleteRequest",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Must skip exactly what encode skips, or the declared length will not match the bytes written;
   * for example, searchId "" and prefix "ab" count only the tag 2 field.
   */
  override fun encodedSize(value: PBMapSearchAutoCompleteRequest): Int {
    var size = value.a().e()
    if (value.searchId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.searchId)
    if (value.prefix != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.prefix)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapSearchAutoCompleteRequest) {
    if (value.searchId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.searchId)
    if (value.prefix != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.prefix)
    writer.a(value.a())
  }

  /**
   * Takes the same parts as the forward encode in the opposite order: a() first, then tag 2, then
   * tag 1. Keep the two methods mirrored when adding a field.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapSearchAutoCompleteRequest) {
    writer.a(value.a())
    if (value.prefix != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.prefix)
    if (value.searchId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.searchId)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchAutoCompleteRequest {
    var searchId: kotlin.String = ""
    var prefix: kotlin.String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // A tag of -1 ends the loop.
      if (tag == -1) break
      when (tag) {
        // If tag 1 appears more than once, the later value replaces the earlier one; tag 2 behaves
        // the same way.
        1 -> searchId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> prefix = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Tags not known here are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchAutoCompleteRequest(
      searchId = searchId,
      prefix = prefix,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance unchanged, so no field is hidden.
   */
  override fun redact(value: PBMapSearchAutoCompleteRequest): PBMapSearchAutoCompleteRequest = value
}
