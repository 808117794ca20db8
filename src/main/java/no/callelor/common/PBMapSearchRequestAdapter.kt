/*
 * Encodes PBMapSearchRequest with searchId as a string at tag 1 and each list entry as a
 * PBMapSearchFieldValue message at tag 2. searchId is skipped when empty. The list is always
 * handed to PBMapSearchFieldValue.ADAPTER.h(), in encodedSize and in both encode methods, with no
 * emptiness check here. decode gathers every tag 2 occurrence into a fresh list in the order read.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchRequestAdapter internal constructor(
  fe: com.squareup.wire.FieldEncoding,
  kc: KClass<PBMapSearchRequest>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchRequest>(
  fe,
  kc,
  "type.googleapis.com/common.PBMapSearchRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: PBMapSearchRequest): Int {
    var size = value.a().e()
    if (value.searchId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.searchId)
    // Kept identical in form to the calls in both encode methods so the computed size matches what
    // is written.
    size += PBMapSearchFieldValue.ADAPTER.h().a(2, value.searchFieldValues)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapSearchRequest) {
    if (value.searchId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.searchId)
    PBMapSearchFieldValue.ADAPTER.h().a(writer, 2, value.searchFieldValues)
    writer.a(value.a())
  }

  /**
   * Reverse-order mirror of the forward encode: a() first, then the list, then searchId.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapSearchRequest) {
    writer.a(value.a())
    PBMapSearchFieldValue.ADAPTER.h().a(writer, 2, value.searchFieldValues)
    if (value.searchId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.searchId)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchRequest {
    var searchId: kotlin.String = ""
    val searchFieldValues = mutableListOf<PBMapSearchFieldValue>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> searchId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Each occurrence appends one entry, so duplicates and their order are preserved.
        2 -> searchFieldValues.add(PBMapSearchFieldValue.ADAPTER.a(reader))
        // Tags not known here are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchRequest(
      searchId = searchId,
      searchFieldValues = searchFieldValues,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the input unchanged; nested entries are not redacted either.
   */
  override fun redact(value: PBMapSearchRequest): PBMapSearchRequest = value
}
