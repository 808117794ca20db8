/*
 * Converts GetGeoJpgZipArchiveRequest to and from proto3 bytes, with the payload under tag 1
 * through ProtoAdapter.k and the file name under tag 2 through l_3. Sizing and both writers must
 * skip the same defaults. decode starts each field at its default and overwrites it only when that
 * tag appears, so an empty payload and an absent one give equal messages.
 */
package no.callelor.common

import kotlin.reflect.KClass

class GetGeoJpgZipArchiveRequestAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kc: KClass<GetGeoJpgZipArchiveRequest>,
   syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<GetGeoJpgZipArchiveRequest>(fieldEncoding, kc,
    "type.googleapis.com/common.GetGeoJpgZipArchiveRequest", syntax, null, "db.proto") {
   /**
    * Empty bytes (okio.ByteString.EMPTY) and "" are defaults and are skipped here and in both writers. The
    * conditions must stay identical, or the computed size will not match what is written.
    */
   override fun encodedSize(value: GetGeoJpgZipArchiveRequest): Int {
    var size = value.a().e()
    if (value.pbGeoJpgBytes != okio.ByteString.EMPTY) size += com.squareup.wire.ProtoAdapter.k.a(1,
        value.pbGeoJpgBytes)
    if (value.filename != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.filename)
    return size
  }

   /**
    * Fields go out in ascending tag order, payload before name; the reverse overload below must
    * produce the same order.
    */
   override fun encode(writer: com.squareup.wire.ProtoWriter, value: GetGeoJpgZipArchiveRequest) {
    if (value.pbGeoJpgBytes != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 1,
        value.pbGeoJpgBytes)
    if (value.filename != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.filename)
    writer.a(value.a())
  }

   /**
    * The calls run in reverse and end with tag 1, because this writer builds its output from the
    * end; the resulting bytes match the forward overload.
    */
   override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: GetGeoJpgZipArchiveRequest) {
    writer.a(value.a())
    if (value.filename != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.filename)
    if (value.pbGeoJpgBytes != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 1,
        value.pbGeoJpgBytes)
  }

   override fun decode(reader: com.squareup.wire.ProtoReader): GetGeoJpgZipArchiveRequest {
    var pbGeoJpgBytes: okio.ByteString = okio.ByteString.EMPTY
    var filename: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // A second tag 1 replaces the earlier bytes rather than adding to them.
        1 -> pbGeoJpgBytes = com.squareup.wire.ProtoAdapter.k.a(reader)
        2 -> filename = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> {
          // Any tag other than 1 or 2 goes to reader.a(tag), and reading continues.
          reader.a(tag)
        }
      }
    }
    return GetGeoJpgZipArchiveRequest(
      pbGeoJpgBytes = pbGeoJpgBytes,
      filename = filename,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the input unchanged, so the payload and the name both stay as they are.
   */
  override fun redact(value: GetGeoJpgZipArchiveRequest): GetGeoJpgZipArchiveRequest = value
}
