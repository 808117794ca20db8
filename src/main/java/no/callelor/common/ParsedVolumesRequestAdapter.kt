/*
 * ParsedVolumesRequestAdapter is the ProtoAdapter for ParsedVolumesRequest, covering nine fields
 * on tags 1 to 9: eight strings and one Double on tag 5. encodedSize, both encode overloads and
 * decode have to agree on the tag numbers and on one rule. A string equal to "" or a Double equal
 * to 0.0 is neither counted nor written, and when a tag is absent, decode leaves that field at the
 * same default. The adapter is registered under the type URL
 * "type.googleapis.com/common.ParsedVolumesRequest" with "db.proto" as its source file, and redact
 * passes values through unchanged.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ParsedVolumesRequestAdapter(
  fieldEncoding: f,
  kotlinType: KClass<ParsedVolumesRequest>,
  syntax: ag
) : w<ParsedVolumesRequest>(fieldEncoding, kotlinType,
    "type.googleapis.com/common.ParsedVolumesRequest", syntax, null,
    "db.proto") {
  // Size of the unknown fields plus every field that differs from its default
  override fun encodedSize(value: ParsedVolumesRequest): Int {
    // Each guard here must match the guard in both encode methods, or the computed size would
    // disagree with the bytes actually written.
    var size = value.a().e()
    if (value.localFilePath != "") size += w.l_3.a(1, value.localFilePath)
    if (value.orgNum != "") size += w.l_3.a(2, value.orgNum)
    if (value.orderId != "") size += w.l_3.a(3, value.orderId)
    if (value.locationId != "") size += w.l_3.a(4, value.locationId)
    // The Double on tag 5 is treated as default only when it equals 0.0, so any other value, for
    // example 1.5, adds the size of tag 5.
    if (!value.fileModifiedOnMachinePc.equals(0.0)) size += w.j_2.a(5, value.fileModifiedOnMachinePc)
    if (value.ssid != "") size += w.l_3.a(6, value.ssid)
    if (value.cpuid != "") size += w.l_3.a(7, value.cpuid)
    if (value.gzippedRawDataFilePath != "") size += w.l_3.a(8, value.gzippedRawDataFilePath)
    if (value.fileName != "") size += w.l_3.a(9, value.fileName)
    return size
  }

  override fun encode(writer: ab, value: ParsedVolumesRequest) {
    if (value.localFilePath != "") w.l_3.a(writer, 1, value.localFilePath)
    if (value.orgNum != "") w.l_3.a(writer, 2, value.orgNum)
    if (value.orderId != "") w.l_3.a(writer, 3, value.orderId)
    if (value.locationId != "") w.l_3.a(writer, 4, value.locationId)
    if (!value.fileModifiedOnMachinePc.equals(0.0)) w.j_2.a(writer, 5, value.fileModifiedOnMachinePc)
    if (value.ssid != "") w.l_3.a(writer, 6, value.ssid)
    if (value.cpuid != "") w.l_3.a(writer, 7, value.cpuid)
    if (value.gzippedRawDataFilePath != "") w.l_3.a(writer, 8, value.gzippedRawDataFilePath)
    if (value.fileName != "") w.l_3.a(writer, 9, value.fileName)
    // The a() bytes come after every declared field, which is the same order the reverse writer
    // ends up with.
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then fields from the highest tag down
  override fun encode(writer: ae, value: ParsedVolumesRequest) {
    // ReverseProtoWriter fills its output from the end, so writing a() first and tags 9 down to 1
    // yields the same byte order as the forward encode: tags ascending, then a().
    writer.a(value.a())
    if (value.fileName != "") w.l_3.a(writer, 9, value.fileName)
    if (value.gzippedRawDataFilePath != "") w.l_3.a(writer, 8, value.gzippedRawDataFilePath)
    if (value.cpuid != "") w.l_3.a(writer, 7, value.cpuid)
    if (value.ssid != "") w.l_3.a(writer, 6, value.ssid)
    if (!value.fileModifiedOnMachinePc.equals(0.0)) w.j_2.a(writer, 5, value.fileModifiedOnMachinePc)
    if (value.locationId != "") w.l_3.a(writer, 4, value.locationId)
    if (value.orderId != "") w.l_3.a(writer, 3, value.orderId)
    if (value.orgNum != "") w.l_3.a(writer, 2, value.orgNum)
    if (value.localFilePath != "") w.l_3.a(writer, 1, value.localFilePath)
  }

  override fun decode(reader: V): ParsedVolumesRequest {
    var localFilePath: String = ""
    var orgNum: String = ""
    var orderId: String = ""
    var locationId: String = ""
    var fileModifiedOnMachinePc: Double = 0.0
    var ssid: String = ""
    var cpuid: String = ""
    var gzippedRawDataFilePath: String = ""
    var fileName: String = ""
    // The token is kept and handed back to reader.a(token) when the result is built, so these two
    // calls bracket the field loop.
    val token = reader.a()
    while (true) {
      // The loop ends only when reader.b() returns -1; if a tag repeats, the later value wins, so
      // tag 2 read as "A" and then "B" leaves orgNum as "B".
      val tag = reader.b()
      // Any tag outside 1 to 9 goes to reader.a(tag) and the loop carries on.
      when (tag) {
        -1 -> break
        1 -> localFilePath = w.l_3.a(reader)
        2 -> orgNum = w.l_3.a(reader)
        3 -> orderId = w.l_3.a(reader)
        4 -> locationId = w.l_3.a(reader)
        5 -> fileModifiedOnMachinePc = w.j_2.a(reader)
        6 -> ssid = w.l_3.a(reader)
        7 -> cpuid = w.l_3.a(reader)
        8 -> gzippedRawDataFilePath = w.l_3.a(reader)
        9 -> fileName = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // A field whose tag never appeared keeps its declared default, so a request encoded with every
    // field at its default decodes back to all defaults.
    return ParsedVolumesRequest(
      localFilePath = localFilePath,
      orgNum = orgNum,
      orderId = orderId,
      locationId = locationId,
      fileModifiedOnMachinePc = fileModifiedOnMachinePc,
      ssid = ssid,
      cpuid = cpuid,
      gzippedRawDataFilePath = gzippedRawDataFilePath,
      fileName = fileName,
      unknownFields = reader.a(token)
    )
  }

  /**
   * redact hands back the same instance and clears no field.
   */
  override fun redact(value: ParsedVolumesRequest): ParsedVolumesRequest = value
}
