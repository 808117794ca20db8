/*
 * Converts PrepareOfflineList messages to and from the protobuf wire format: a Failure string at
 * field 1 and a repeated PrepareOffline at field 2. Each list entry is sized, written and read
 * through PrepareOffline.ADAPTER. Failure is skipped when empty, but the list call at field 2 runs
 * every time, even on an empty list.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
Adapter for PBPrepareOfflineList
 */
class PrepareOfflineListAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<PrepareOfflineList>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PrepareOfflineList>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.PBPrepareOfflineList",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(`value`: PrepareOfflineList): Int {
    var size = value.a().e()
    if (value.Failure != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.Failure)
    size += PrepareOffline.ADAPTER.h().a(2, value.Values)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: PrepareOfflineList) {
    if (value.Failure != "") 
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.Failure)
    PrepareOffline.ADAPTER.h().a(writer, 2, value.Values)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: PrepareOfflineList) {
    writer.a(value.a())
    // The reverse writer handles field 2 before field 1, the opposite of the ProtoWriter overload.
    PrepareOffline.ADAPTER.h().a(writer, 2, value.Values)
    if (value.Failure != "") 
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.Failure)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PrepareOfflineList {
    var failure: String = ""
    val values = mutableListOf<PrepareOffline>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> failure = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Each occurrence of tag 2 appends one entry, so wire order is kept and duplicates remain.
        2 -> values.add(PrepareOffline.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PrepareOfflineList(
      Failure = failure,
      Values = values,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance unchanged.
   */
  override fun redact(value: PrepareOfflineList): PrepareOfflineList = value
}
