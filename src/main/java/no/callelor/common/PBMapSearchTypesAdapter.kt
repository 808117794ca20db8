/*
 * Converts PBMapSearchTypes to and from bytes under the common.PBMapSearchTypes type URL, with
 * each ConfigSearch entry handled by ConfigSearch.ADAPTER. encodedSize and both encode methods
 * cover field 1 and value.a(), and decode reads back only tag 1.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PBMapSearchTypesAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<PBMapSearchTypes>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapSearchTypes>(fieldEncoding, type, "type.googleapis.com/common.PBMapSearchTypes",
    syntax, null, "db.proto") {
  override fun encodedSize(value: PBMapSearchTypes): Int {
    var size = value.a().e()
    // This count must equal what the encode methods write, since the two use the same h() adapter
    // and list.
    size += ConfigSearch.ADAPTER.h().a(1, value.searchTypes)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapSearchTypes) {
    ConfigSearch.ADAPTER.h().a(writer, 1, value.searchTypes)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapSearchTypes) {
    writer.a(value.a())
    ConfigSearch.ADAPTER.h().a(writer, 1, value.searchTypes)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapSearchTypes {
    val searchTypes = mutableListOf<ConfigSearch>()
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Repeated tag-1 entries each add one ConfigSearch, in the order they arrive.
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

  /**
   * The same instance comes back unchanged.
   */
  override fun redact(value: PBMapSearchTypes): PBMapSearchTypes = value
}
