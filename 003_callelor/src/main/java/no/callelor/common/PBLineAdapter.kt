package no.callelor.common

import kotlin.reflect.KClass

/**
 * The type URL names common.PBLine from db.proto, so renaming this Kotlin class leaves it
 * unchanged.
 */
internal class PBLineAdapter(
  f: com.b.a.f,
  kc: KClass<PBLine>,
  ag: com.b.a.ag
) : com.b.a.w<PBLine>(f, kc, "type.googleapis.com/common.PBLine", ag, null, "db.proto") {
  override fun a(value: PBLine): Int {
    // This must skip exactly the same default-valued fields as the ab writer. Otherwise the
    // computed size will not match the bytes written.
    var size = value.a().e()
    if (value.id != "") size += com.b.a.w.l_3.a(1, value.id)
    if (value.priceListNum != 0L) size += com.b.a.w.f_2.a(2, value.priceListNum)
    if (value.buyer != "") size += com.b.a.w.l_3.a(3, value.buyer)
    if (value.connectedTradeOrderId != "") size += com.b.a.w.l_3.a(4, value.connectedTradeOrderId)
    return size
  }

  override fun a(writer: com.b.a.ab, value: PBLine) {
    if (value.id != "") com.b.a.w.l_3.a(writer, 1, value.id)
    if (value.priceListNum != 0L) com.b.a.w.f_2.a(writer, 2, value.priceListNum)
    if (value.buyer != "") com.b.a.w.l_3.a(writer, 3, value.buyer)
    if (value.connectedTradeOrderId != "") com.b.a.w.l_3.a(writer, 4, value.connectedTradeOrderId)
    writer.a(value.a())
  }

  /**
   * Writes a() first, then tags 4 down to 1, which is the reverse of the ab writer. A new field
   * must be added to both.
   */
  override fun a(writer: com.b.a.ae, value: PBLine) {
    writer.a(value.a())
    if (value.connectedTradeOrderId != "") com.b.a.w.l_3.a(writer, 4,
        value.connectedTradeOrderId)
    if (value.buyer != "") com.b.a.w.l_3.a(writer, 3, value.buyer)
    if (value.priceListNum != 0L) com.b.a.w.f_2.a(writer, 2, value.priceListNum)
    if (value.id != "") com.b.a.w.l_3.a(writer, 1, value.id)
  }

  override fun a(reader: com.b.a.V): PBLine {
    var id = ""
    var priceListNum = 0L
    var buyer = ""
    var connectedTradeOrderId = ""
    // The token is taken before the loop and handed back only after tag -1 ends it.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // A repeated tag overwrites the earlier value, so the last one wins.
        1 -> id = com.b.a.w.l_3.a(reader)
        2 -> priceListNum = com.b.a.w.f_2.a(reader)
        3 -> buyer = com.b.a.w.l_3.a(reader)
        4 -> connectedTradeOrderId = com.b.a.w.l_3.a(reader)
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
}
