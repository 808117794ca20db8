/*
 * Converts VsysIdEnabledOrgNumsResponse to and from protobuf bytes. It carries a repeated string
 * orgNums on tag 1 and a boolean forceVsysId on tag 2. The list is passed to the writer with no
 * emptiness check of its own, while forceVsysId is left out when false. encodedSize and both
 * encode methods must keep these rules in step. decode collects every tag-1 entry in arrival
 * order.
 */
package no.callelor.common

import kotlin.reflect.KClass

class EnabledOrgNumsResponseAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<VsysIdEnabledOrgNumsResponse>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<VsysIdEnabledOrgNumsResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDEnabledOrgNumsResponse",
  syntax,
  null,
  "db.proto"
) {
  @Suppress("DEPRECATION")
  override fun encodedSize(`value`: VsysIdEnabledOrgNumsResponse): Int {
    var size = `value`.a().e()
    // There is no emptiness guard here: this call runs even when orgNums is empty.
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(1, `value`.orgNums)
    // false is the default and adds nothing, so only true costs bytes.
    if (`value`.forceVsysId != false) size += com.squareup.wire.ProtoAdapter.b.a(2, `value`.forceVsysId)
    return size
  }

  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: VsysIdEnabledOrgNumsResponse) {
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, `value`.orgNums)
    if (`value`.forceVsysId != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, `value`.forceVsysId)
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then the fields from last tag to first.
  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: VsysIdEnabledOrgNumsResponse) {
    writer.a(`value`.a())
    // Tag 2 is written before tag 1 so that the final bytes read tag 1 first.
    if (`value`.forceVsysId != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, `value`.forceVsysId)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, `value`.orgNums)
  }

  @Suppress("DEPRECATION")
  override fun decode(reader: com.squareup.wire.ProtoReader): VsysIdEnabledOrgNumsResponse {
    // Entries accumulate in order: tag-1 fields "a", "b", "a" give orgNums ["a", "b", "a"], with
    // duplicates kept.
    val orgNums = mutableListOf<String>()
    var forceVsysId: Boolean = false
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> orgNums.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        // A later tag-2 value overwrites any earlier one.
        2 -> forceVsysId = com.squareup.wire.ProtoAdapter.b.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return VsysIdEnabledOrgNumsResponse(
      orgNums = orgNums,
      forceVsysId = forceVsysId,
      unknownFields = unknownFields
    )
  }

  /**
   * Redaction is the identity, so orgNums are returned unchanged.
   */
  override fun redact(value: VsysIdEnabledOrgNumsResponse): VsysIdEnabledOrgNumsResponse = value
}
