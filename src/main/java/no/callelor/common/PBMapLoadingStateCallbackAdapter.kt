/*
 * Converts PBMapLoadingStateCallback to and from proto3 wire bytes under the type URL
 * type.googleapis.com/common.PBMapLoadingStateCallback. Field 1 is the count, which is skipped
 * while it is 0. Fields 2 and 3 are the urls and tags lists: size and encode pass each one whole
 * to the adapter from l_3.h(), and decode reads one string per tag. encodedSize must cover the
 * same fields as the writers so that the size matches the bytes.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class PBMapLoadingStateCallbackAdapter(
  f: com.squareup.wire.FieldEncoding,
  kc: KClass<PBMapLoadingStateCallback>,
  ag: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBMapLoadingStateCallback>(f, kc,
    "type.googleapis.com/common.PBMapLoadingStateCallback", ag, null, "db.proto") {
  override fun encodedSize(value: PBMapLoadingStateCallback): Int {
    var size = value.a().e()
    if (value.outstandingRequestCount != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(1,
        value.outstandingRequestCount)
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(2, value.urls)
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(3, value.tags)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBMapLoadingStateCallback) {
    if (value.outstandingRequestCount != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1,
        value.outstandingRequestCount)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.urls)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 3, value.tags)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBMapLoadingStateCallback) {
    // Fields go in reverse here, tags before urls before the count, because this writer fills from
    // the end. The finished bytes then read fields 1, 2, 3, as in the forward overload.
    writer.a(value.a())
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 3, value.tags)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.urls)
    if (value.outstandingRequestCount != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1,
        value.outstandingRequestCount)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBMapLoadingStateCallback {
    var outstandingRequestCount = 0L
    val urls = mutableListOf<String>()
    val tags = mutableListOf<String>()
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> outstandingRequestCount = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        // Tags 2 and 3 append rather than overwrite, so each list keeps every string in wire
        // order, while a repeated tag 1 keeps only its last value.
        2 -> urls.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        3 -> tags.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        // Unrecognized tags end up in the unknown fields
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBMapLoadingStateCallback(
      outstandingRequestCount = outstandingRequestCount,
      urls = urls,
      tags = tags,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: PBMapLoadingStateCallback): PBMapLoadingStateCallback = value
}
