/*
 * Serializes PBMapSearchResults under the common.PBMapSearchResults type URL, delegating each list
 * entry to PBMapSearchResult.ADAPTER. Field 1 is the only known tag; decode gathers its entries
 * into a new list and keeps everything else through reader.a(tag).
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchResultsAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBMapSearchResults>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchResults>(fieldEncoding, type, "type.googleapis.com/common.PBMapSearchResults",
    syntax, null, "db.proto") {
  override fun encodedSize(value: PBMapSearchResults): Int {
    var size = value.a().e()
    // The list's size comes from the adapter returned by h() on the entry adapter, the same one
    // both encode methods use to write it.
    size += PBMapSearchResult.ADAPTER.h().a(1, value.geometryResults)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapSearchResults) {
    PBMapSearchResult.ADAPTER.h().a(writer, 1, value.geometryResults)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapSearchResults) {
    writer.a(value.a())
    PBMapSearchResult.ADAPTER.h().a(writer, 1, value.geometryResults)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchResults {
    val geometryResults = mutableListOf<PBMapSearchResult>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Each occurrence of tag 1 decodes one PBMapSearchResult and appends it in wire order.
        1 -> geometryResults.add(PBMapSearchResult.ADAPTER.a(reader))
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    // token, taken from reader.a() before the loop, must be passed back here after the loop ends.
    val unknownFields = reader.a(token)
    return PBMapSearchResults(
        geometryResults = geometryResults,
        unknownFields = unknownFields)
  }

  override fun redact(value: PBMapSearchResults): PBMapSearchResults = value
}
