/*
 * Converts PBLine to and from proto3 wire bytes, registered under the type URL
 * type.googleapis.com/common.PBLine with db.proto as its source. encodedSize and both encode
 * overloads skip any field still at its default (empty string or 0). Such a field takes no bytes,
 * and decode rebuilds it from its starting default. decode accepts tags in any order and builds
 * the result through the PBLine constructor.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class PBLineAdapter(
  f: com.squareup.wire.FieldEncoding,
  kc: KClass<PBLine>,
  ag: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBLine>(f, kc, "type.googleapis.com/common.PBLine", ag, null, "db.proto") {
  /**
   * This must apply the same default checks as both encode overloads, or the reported size would
   * not match the bytes written.
   */
  override fun encodedSize(value: PBLine): Int {
    var size = value.a().e()
    if (value.id != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.id)
    if (value.priceListNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(2, value.priceListNum)
    if (value.buyer != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.buyer)
    if (value.connectedTradeOrderId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.connectedTradeOrderId)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBLine) {
    if (value.id != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.id)
    if (value.priceListNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 2, value.priceListNum)
    if (value.buyer != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.buyer)
    if (value.connectedTradeOrderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.connectedTradeOrderId)
    writer.a(value.a())
  }

  /**
   * ReverseProtoWriter fills its buffer from the end, so the calls run in the reverse of the
   * forward overload: a() first, then fields 4 down to 1. The finished bytes then hold field 1
   * first and a() output last, the same layout as the forward path.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBLine) {
    writer.a(value.a())
    if (value.connectedTradeOrderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4,
        value.connectedTradeOrderId)
    if (value.buyer != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.buyer)
    if (value.priceListNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 2, value.priceListNum)
    if (value.id != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.id)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PBLine {
    var id = ""
    var priceListNum = 0L
    var buyer = ""
    var connectedTradeOrderId = ""
    val token = reader.a()
    while (true) {
      // A scalar tag that appears more than once overwrites the earlier value, so the last
      // occurrence wins; -1 ends the loop.
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> id = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> priceListNum = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        3 -> buyer = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> connectedTradeOrderId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Unrecognized tags end up in the unknown fields
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return PBLine(
      id = id,
      priceListNum = priceListNum,
      buyer = buyer,
      connectedTradeOrderId = connectedTradeOrderId,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: PBLine): PBLine = value
}
