package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchRequestAdapter internal constructor(
  fe: com.b.a.f,
  kc: KClass<PBMapSearchRequest>,
  syntax: com.b.a.ag
) : com.b.a.w<PBMapSearchRequest>(
  fe,
  kc,
  "type.googleapis.com/common.PBMapSearchRequest",
  syntax,
  null,
  "db.proto"
) {
  override fun a(value: PBMapSearchRequest): Int {
    var size = value.a().e()
    if (value.searchId != "") size += com.b.a.w.l_3.a(1, value.searchId)
    // The list is sized under tag 2 without an emptiness check, unlike searchId. Each element is
    // sized by the nested adapter.
    size += PBMapSearchFieldValue.ADAPTER.h().a(2, value.searchFieldValues)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PBMapSearchRequest) {
    if (value.searchId != "") com.b.a.w.l_3.a(writer, 1, value.searchId)
    PBMapSearchFieldValue.ADAPTER.h().a(writer, 2, value.searchFieldValues)
    writer.a(value.a())
  }

  override fun a(writer: com.b.a.ae, value: PBMapSearchRequest) {
    writer.a(value.a())
    // Reverse of the other writer: a(), then the list under tag 2, then searchId under tag 1.
    PBMapSearchFieldValue.ADAPTER.h().a(writer, 2, value.searchFieldValues)
    if (value.searchId != "") com.b.a.w.l_3.a(writer, 1, value.searchId)
  }

  override fun a(reader: com.b.a.V): PBMapSearchRequest {
    var searchId: kotlin.String = ""
    val searchFieldValues = mutableListOf<PBMapSearchFieldValue>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> searchId = com.b.a.w.l_3.a(reader)
        // Each tag 2 occurrence appends one element. Elements keep their read order, and
        // duplicates are all kept.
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
}
