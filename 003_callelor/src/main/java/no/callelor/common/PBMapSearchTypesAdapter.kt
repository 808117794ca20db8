package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchTypesAdapter internal constructor(
  fieldEncoding: com.b.a.f,
  type: KClass<PBMapSearchTypes>,
  syntax: com.b.a.ag
) : com.b.a.w<PBMapSearchTypes>(fieldEncoding, type, "type.googleapis.com/common.PBMapSearchTypes",
    syntax, null, "db.proto") {
  override fun a(value: PBMapSearchTypes): Int {
    var size = value.a().e()
    // Must cover the same elements the writers emit, or the sizes will disagree.
    size += ConfigSearch.ADAPTER.h().a(1, value.searchTypes)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PBMapSearchTypes) {
    ConfigSearch.ADAPTER.h().a(writer, 1, value.searchTypes)
    writer.a(value.a())
  }

  override fun a(writer: com.b.a.ae, value: PBMapSearchTypes) {
    // a() goes first because this writer emits in reverse order.
    writer.a(value.a())
    ConfigSearch.ADAPTER.h().a(writer, 1, value.searchTypes)
  }

  override fun a(reader: com.b.a.V): PBMapSearchTypes {
    val searchTypes = mutableListOf<ConfigSearch>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Each tag-1 record appends one ConfigSearch, keeping the order read.
        1 -> searchTypes.add(ConfigSearch.ADAPTER.a(reader))
        // Fields with other tags are kept as unknown fields.
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapSearchTypes(
        searchTypes = searchTypes,
        unknownFields = unknownFields)
  }
}
