package no.callelor.feltlogger.viewmodels

import kotlin.reflect.KClass

/**
 * Encodes mobile.PBForwardedLoadCandidatesRequest from mobile_viewmodels.proto. Tags 1–3 must
 * match that file, or stored or transmitted data decodes into the wrong fields.
 */
class PBForwardedLoadCandidatesRequestAdapter internal constructor(
  fieldEncoding: com.c.a.f_2,
  kc: KClass<PBForwardedLoadCandidatesRequest>,
  syntax: com.c.a.ag
) : com.c.a.w<PBForwardedLoadCandidatesRequest> (
    fieldEncoding,
    kc,
    "type.googleapis.com/mobile.PBForwardedLoadCandidatesRequest",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
  /**
   * The size uses the same empty-string skips as both writers. Keep all three in step.
   */
  override fun a(value: PBForwardedLoadCandidatesRequest): Int {
    var size = 0
    size += value.a().e()
    if (value.orgNum != "") size += com.c.a.w.l.a(1, value.orgNum)
    if (value.orderId != "") size += com.c.a.w.l.a(2, value.orderId)
    if (value.esriPolygonJson != "") size += com.c.a.w.l.a(3, value.esriPolygonJson)
    return size
  }

  override fun a(writer: com.c.a.ab, value: PBForwardedLoadCandidatesRequest) {
    if (value.orgNum != "") com.c.a.w.l.a(writer, 1, value.orgNum)
    if (value.orderId != "") com.c.a.w.l.a(writer, 2, value.orderId)
    if (value.esriPolygonJson != "") com.c.a.w.l.a(writer, 3, value.esriPolygonJson)
    writer.a(value.a())
  }

  /**
   * Reverse mirror of the writer above: value.a() first, then tags 3, 2 and 1.
   */
  override fun a(writer: com.c.a.ae, value: PBForwardedLoadCandidatesRequest) {
    writer.a(value.a())
    if (value.esriPolygonJson != "") com.c.a.w.l.a(writer, 3, value.esriPolygonJson)
    if (value.orderId != "") com.c.a.w.l.a(writer, 2, value.orderId)
    if (value.orgNum != "") com.c.a.w.l.a(writer, 1, value.orgNum)
  }

  /**
   * A tag seen more than once keeps its last value. A field that never arrives stays "".
   */
  override fun a(reader: com.c.a.V): PBForwardedLoadCandidatesRequest {
    var orgNum: String = ""
    var orderId: String = ""
    var esriPolygonJson: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> orgNum = com.c.a.w.l.a(reader)
        2 -> orderId = com.c.a.w.l.a(reader)
        3 -> esriPolygonJson = com.c.a.w.l.a(reader)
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
}
