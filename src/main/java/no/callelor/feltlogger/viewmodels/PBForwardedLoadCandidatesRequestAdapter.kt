/*
 * Converts PBForwardedLoadCandidatesRequest to and from protobuf bytes, using field 1 for orgNum,
 * 2 for orderId and 3 for esriPolygonJson. Each string is written only when it is non-empty.
 * encodedSize applies the same three tests, so its total matches what either encode writes, and a
 * change to one condition must be made in all three methods.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import kotlin.reflect.KClass

class PBForwardedLoadCandidatesRequestAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kc: KClass<PBForwardedLoadCandidatesRequest>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBForwardedLoadCandidatesRequest> (
    fieldEncoding,
    kc,
    "type.googleapis.com/mobile.PBForwardedLoadCandidatesRequest",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
  override fun encodedSize(value: PBForwardedLoadCandidatesRequest): Int {
    var size = 0
    size += value.a().e()
    if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l.a(1, value.orgNum)
    if (value.orderId != "") size += com.squareup.wire.ProtoAdapter.l.a(2, value.orderId)
    if (value.esriPolygonJson != "") size += com.squareup.wire.ProtoAdapter.l.a(3, value.esriPolygonJson)
    return size
  }

  /**
   * Fields go out in ascending order 1, 2, 3, followed by the value from value.a().
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBForwardedLoadCandidatesRequest) {
    if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.orgNum)
    if (value.orderId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.orderId)
    if (value.esriPolygonJson != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3, value.esriPolygonJson)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBForwardedLoadCandidatesRequest) {
    // Mirror of the forward encode for ReverseProtoWriter, which fills its output from the end:
    // a() first, then fields 3, 2 and 1, giving the same final byte order.
    writer.a(value.a())
    if (value.esriPolygonJson != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3, value.esriPolygonJson)
    if (value.orderId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.orderId)
    if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.orgNum)
  }

  /**
   * A string sent empty and a string not sent both decode to an empty string. If a tag repeats,
   * the last occurrence wins, and tags other than 1 to 3 go to reader.a(tag) without being mapped
   * to any field.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): PBForwardedLoadCandidatesRequest {
    var orgNum: String = ""
    var orderId: String = ""
    var esriPolygonJson: String = ""
    // This token is passed back to reader.a(token) after the loop, so the two calls must stay
    // paired around the field loop.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> orgNum = com.squareup.wire.ProtoAdapter.l.a(reader)
        2 -> orderId = com.squareup.wire.ProtoAdapter.l.a(reader)
        3 -> esriPolygonJson = com.squareup.wire.ProtoAdapter.l.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBForwardedLoadCandidatesRequest(
      orgNum = orgNum,
      orderId = orderId,
      esriPolygonJson = esriPolygonJson,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is redacted, and the same instance is returned.
   */
  override fun redact(value: PBForwardedLoadCandidatesRequest): PBForwardedLoadCandidatesRequest = value
}
