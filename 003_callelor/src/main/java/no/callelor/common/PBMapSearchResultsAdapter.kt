package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchResultsAdapter internal constructor(
  fieldEncoding: com.b.a.f,
  type: KClass<PBMapSearchResults>,
  syntax: com.b.a.ag
) : com.b.a.w<PBMapSearchResults>(fieldEncoding, type, "type.googleapis.com/common.PBMapSearchResults",
    syntax, null, "db.proto") {
  override fun a(value: PBMapSearchResults): Int {
    var size = value.a().e()
    // Field 1 is repeated; the size covers every list element under tag 1.
    size += PBMapSearchResult.ADAPTER.h().a(1, value.geometryResults)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PBMapSearchResults) {
    PBMapSearchResult.ADAPTER.h().a(writer, 1, value.geometryResults)
    writer.a(value.a())
  }

  override fun a(writer: com.b.a.ae, value: PBMapSearchResults) {
    writer.a(value.a())
    // Mirrors the forward writer in reverse, so a() goes first here.
    PBMapSearchResult.ADAPTER.h().a(writer, 1, value.geometryResults)
  }

  override fun a(reader: com.b.a.V): PBMapSearchResults {
    val geometryResults = mutableListOf<PBMapSearchResult>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Each tag-1 record appends one element, so the order read is kept.
        1 -> geometryResults.add(PBMapSearchResult.ADAPTER.a(reader))
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchResults(
        geometryResults = geometryResults,
        unknownFields = unknownFields)
  }
}
