package no.callelor.common

import kotlin.reflect.KClass

class GetGeoJpgZipArchiveRequestAdapter(
  fieldEncoding: com.b.a.f,
  kc: KClass<GetGeoJpgZipArchiveRequest>,
   syntax: com.b.a.ag
) : com.b.a.w<GetGeoJpgZipArchiveRequest>(fieldEncoding, kc,
    "type.googleapis.com/common.GetGeoJpgZipArchiveRequest", syntax, null, "db.proto") {
   /**
    * Empty bytes (l.f.b) and "" are defaults and are skipped here and in both writers. The
    * conditions must stay identical, or the computed size will not match what is written.
    */
   override fun a(value: GetGeoJpgZipArchiveRequest): Int {
    var size = value.a().e()
    if (value.pbGeoJpgBytes != l.f.b) size += com.b.a.w.k.a(1,
        value.pbGeoJpgBytes)
    if (value.filename != "") size += com.b.a.w.l_3.a(2, value.filename)
    return size
  }

   override fun a(writer: com.b.a.ab, value: GetGeoJpgZipArchiveRequest) {
    if (value.pbGeoJpgBytes != l.f.b) com.b.a.w.k.a(writer, 1,
        value.pbGeoJpgBytes)
    if (value.filename != "") com.b.a.w.l_3.a(writer, 2, value.filename)
    writer.a(value.a())
  }

   /**
    * Unknown fields come first, then tag 2 before tag 1, which is the reverse of the other writer.
    */
   override fun a(writer: com.b.a.ae, value: GetGeoJpgZipArchiveRequest) {
    writer.a(value.a())
    if (value.filename != "") com.b.a.w.l_3.a(writer, 2, value.filename)
    if (value.pbGeoJpgBytes != l.f.b) com.b.a.w.k.a(writer, 1,
        value.pbGeoJpgBytes)
  }

   override fun a(reader: com.b.a.V): GetGeoJpgZipArchiveRequest {
    var pbGeoJpgBytes: l.f = l.f.b
    var filename: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // A repeated tag 1 replaces the earlier bytes; it does not append to them.
        1 -> pbGeoJpgBytes = com.b.a.w.k.a(reader)
        2 -> filename = com.b.a.w.l_3.a(reader)
        else -> {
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
}
