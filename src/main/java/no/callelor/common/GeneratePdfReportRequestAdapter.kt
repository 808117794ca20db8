/*
 * Converts GeneratePdfReportRequest to and from protobuf bytes under the Wire ProtoAdapter
 * contract. Field 1 is delegated to PBFeature.ADAPTER, and fields 2 to 5 are handled here. Null,
 * "" and 0.0 count as absent and are skipped in both size and output. decode starts from those
 * same defaults, so a skipped field reads back unchanged.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class GeneratePdfReportRequestAdapter(
    fieldEncoding: f,
    type: KClass<GeneratePdfReportRequest>,
    syntax: ag
) : w<GeneratePdfReportRequest>(
  fieldEncoding, type,
  "type.googleapis.com/common.GeneratePdfReportRequest", syntax, null, "db.proto"
) {
  public override fun encodedSize(value: GeneratePdfReportRequest): Int {
    var size = value.a().e()
    // The nested message's size comes from PBFeature.ADAPTER under tag 1, so changes to
    // PBFeature's fields change this size without edits here.
    if (value.pbFeature != null) size += PBFeature.ADAPTER.a(1, value.pbFeature)
    if (value.collection != "") size += l_3.a(2, value.collection)
    if (value.orgNum != "") size += l_3.a(3, value.orgNum)
    // The test uses Double.equals rather than ==, so 0.0 is skipped but -0.0 does not match the
    // default and is written.
    if (!value.lat.equals(0.0)) size += j_2.a(4, value.lat)
    if (!value.lng.equals(0.0)) size += j_2.a(5, value.lng)
    return size
  }

  public override fun encode(writer: ab, value: GeneratePdfReportRequest) {
    if (value.pbFeature != null) PBFeature.ADAPTER.a(writer, 1, value.pbFeature)
    if (value.collection != "") l_3.a(writer, 2, value.collection)
    if (value.orgNum != "") l_3.a(writer, 3, value.orgNum)
    if (!value.lat.equals(0.0)) j_2.a(writer, 4, value.lat)
    if (!value.lng.equals(0.0)) j_2.a(writer, 5, value.lng)
    writer.a(value.a())
  }

  // This writer fills its buffer backwards, so fields go out last to first
  public override fun encode(writer: ae, value: GeneratePdfReportRequest) {
    writer.a(value.a())
    if (!value.lng.equals(0.0)) j_2.a(writer, 5, value.lng)
    if (!value.lat.equals(0.0)) j_2.a(writer, 4, value.lat)
    if (value.orgNum != "") l_3.a(writer, 3, value.orgNum)
    if (value.collection != "") l_3.a(writer, 2, value.collection)
    if (value.pbFeature != null) PBFeature.ADAPTER.a(writer, 1, value.pbFeature)
  }

  public override fun decode(reader: V): GeneratePdfReportRequest {
    var pbFeature: PBFeature? = null
    var collection: String = ""
    var orgNum: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // A repeated tag 1 replaces any earlier pbFeature with the later one rather than combining
        // the two.
        1 -> pbFeature = PBFeature.ADAPTER.a(reader)
        2 -> collection = l_3.a(reader)
        3 -> orgNum = l_3.a(reader)
        4 -> lat = j_2.a(reader)
        5 -> lng = j_2.a(reader)
        else -> reader.a(tag)
      }
    }
    // Fields never seen in the input keep the defaults set above; for example, input holding only
    // tag 4 yields lat set and lng at 0.0.
    return GeneratePdfReportRequest(
        pbFeature = pbFeature,
        collection = collection,
        orgNum = orgNum,
        lat = lat,
        lng = lng,
        unknownFields = reader.a(token)
    )
  }

  override fun redact(value: GeneratePdfReportRequest): GeneratePdfReportRequest = value
}
