package no.callelor.common

import kotlin.reflect.KClass

class GetGeoJpgZipArchiveResponseAdapter(
  fieldEncoding: com.b.a.f,
  kc: KClass<GetGeoJpgZipArchiveResponse>,
   syntax: com.b.a.ag
) : com.b.a.w<GetGeoJpgZipArchiveResponse>(fieldEncoding, kc,
    "type.googleapis.com/common.GetGeoJpgZipArchiveResponse", syntax, null, "db.proto") {
   /**
    * With empty geoJpgZip and no unknown fields, nothing is written and the size is 0.
    */
   override fun a(value: GetGeoJpgZipArchiveResponse): Int {
    var size = value.a().e()
    if (value.geoJpgZip != l.f.b) size += com.b.a.w.k.a(1, value.geoJpgZip)
    return size
  }

   override fun a(writer: com.b.a.ab, value: GetGeoJpgZipArchiveResponse) {
    if (value.geoJpgZip != l.f.b) com.b.a.w.k.a(writer, 1, value.geoJpgZip)
    writer.a(value.a())
  }

   override fun a(writer: com.b.a.ae, value: GetGeoJpgZipArchiveResponse) {
    writer.a(value.a())
    if (value.geoJpgZip != l.f.b) com.b.a.w.k.a(writer, 1, value.geoJpgZip)
  }

   override fun a(reader: com.b.a.V): GetGeoJpgZipArchiveResponse {
    var geoJpgZip: l.f = l.f.b
    val token = reader.a()
    // Tags other than 1 go to reader.a(tag) and leave geoJpgZip alone. If tag 1 repeats, the last
    // value is kept.
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> geoJpgZip = com.b.a.w.k.a(reader)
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
}
