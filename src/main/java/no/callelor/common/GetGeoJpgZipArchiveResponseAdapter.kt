/*
 * Encodes and decodes GetGeoJpgZipArchiveResponse, whose only declared field is a bytes value at
 * tag 1. encodedSize and both encode methods test the same condition, so the size reported matches
 * what is written. The reverse writer emits value.a() before tag 1, and the forward writer emits
 * it after. decode takes a token from reader.a(), reads tags until -1, then passes the token to
 * reader.a(token) to build the result.
 */
package no.callelor.common

import kotlin.reflect.KClass

class GetGeoJpgZipArchiveResponseAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kc: KClass<GetGeoJpgZipArchiveResponse>,
   syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<GetGeoJpgZipArchiveResponse>(fieldEncoding, kc,
    "type.googleapis.com/common.GetGeoJpgZipArchiveResponse", syntax, null, "db.proto") {
   /**
    * With empty geoJpgZip and no unknown fields, nothing is written and the size is 0.
    */
   override fun encodedSize(value: GetGeoJpgZipArchiveResponse): Int {
    var size = value.a().e()
    // ByteString equality compares content, so any zero-length geoJpgZip counts as EMPTY and is
    // skipped, not just the shared EMPTY instance.
    if (value.geoJpgZip != okio.ByteString.EMPTY) size += com.squareup.wire.ProtoAdapter.k.a(1, value.geoJpgZip)
    return size
  }

   override fun encode(writer: com.squareup.wire.ProtoWriter, value: GetGeoJpgZipArchiveResponse) {
    if (value.geoJpgZip != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 1, value.geoJpgZip)
    writer.a(value.a())
  }

   override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: GetGeoJpgZipArchiveResponse) {
    writer.a(value.a())
    if (value.geoJpgZip != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 1, value.geoJpgZip)
  }

   override fun decode(reader: com.squareup.wire.ProtoReader): GetGeoJpgZipArchiveResponse {
    var geoJpgZip: okio.ByteString = okio.ByteString.EMPTY
    // The token must be taken before the first reader.b() call. It is used only after the loop
    // ends at -1.
    val token = reader.a()
    // Tags other than 1 go to reader.a(tag) and leave geoJpgZip alone. If tag 1 repeats, the last
    // value is kept.
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> geoJpgZip = com.squareup.wire.ProtoAdapter.k.a(reader)
        else -> {
          reader.a(tag)
        }
      }
    }
    return GetGeoJpgZipArchiveResponse(
      geoJpgZip = geoJpgZip,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: GetGeoJpgZipArchiveResponse): GetGeoJpgZipArchiveResponse = value
}
