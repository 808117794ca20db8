/*
 * ProductionReportForAreaRequestAdapter is the ProtoAdapter for ProductionReportForAreaRequest,
 * holding strings on tags 1 to 3: orgNum, orderId and esriPolygonJSON. encodedSize and both
 * encoders skip a string equal to "", and decode starts each field at "" so a skipped field reads
 * back as "". The adapter is registered under the type URL
 * "type.googleapis.com/common.ProductionReportForAreaRequest" with "db.proto" as its source file.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ProductionReportForAreaRequestAdapter(
  fieldEncoding: f,
  kotlinType: KClass<ProductionReportForAreaRequest>,
  syntax: ag
) : w<ProductionReportForAreaRequest>(fieldEncoding, kotlinType,
    "type.googleapis.com/common.ProductionReportForAreaRequest", syntax, null,
    "db.proto") {
  // Size of the unknown fields plus every field that differs from its default
  override fun encodedSize(value: ProductionReportForAreaRequest): Int {
    var size = value.a().e()
    // For example, with orgNum "" and orderId "X", only tags 2 and 3 can add to the size, and tag
    // 3 only if esriPolygonJSON is non-empty.
    if (value.orgNum != "") size += w.l_3.a(1, value.orgNum)
    if (value.orderId != "") size += w.l_3.a(2, value.orderId)
    if (value.esriPolygonJSON != "") size += w.l_3.a(3, value.esriPolygonJSON)
    return size
  }

  override fun encode(writer: ab, value: ProductionReportForAreaRequest) {
    if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
    if (value.orderId != "") w.l_3.a(writer, 2, value.orderId)
    if (value.esriPolygonJSON != "") w.l_3.a(writer, 3, value.esriPolygonJSON)
    // The a() bytes follow the three fields, the same order the reverse writer ends up with.
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then fields from the highest tag down
  override fun encode(writer: ae, value: ProductionReportForAreaRequest) {
    // ReverseProtoWriter fills from the end, so writing a() and then tags 3, 2, 1 leaves tags 1 to
    // 3 first and a() last.
    writer.a(value.a())
    if (value.esriPolygonJSON != "") w.l_3.a(writer, 3, value.esriPolygonJSON)
    if (value.orderId != "") w.l_3.a(writer, 2, value.orderId)
    if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
  }

  override fun decode(reader: V): ProductionReportForAreaRequest {
    var orgNum: String = ""
    var orderId: String = ""
    var esriPolygonJSON: String = ""
    // The token is handed back to reader.a(token) when the request is built, so the two calls
    // bracket the loop.
    val token = reader.a()
    while (true) {
      // The loop ends only when reader.b() returns -1; a repeated tag keeps its last value, and
      // tags other than 1 to 3 go to reader.a(tag).
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> orgNum = w.l_3.a(reader)
        2 -> orderId = w.l_3.a(reader)
        3 -> esriPolygonJSON = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return ProductionReportForAreaRequest(
      orgNum = orgNum,
      orderId = orderId,
      esriPolygonJSON = esriPolygonJSON,
      unknownFields = reader.a(token)
    )
  }

  /**
   * redact returns the value unchanged.
   */
  override fun redact(value: ProductionReportForAreaRequest): ProductionReportForAreaRequest = value
}
