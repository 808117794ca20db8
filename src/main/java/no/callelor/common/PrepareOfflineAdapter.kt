/*
 * Converts PrepareOffline messages to and from the protobuf wire format for six fields: orderId
 * (1), the counters progress, failures and total (2 to 4), an optional extent (5) and the
 * deprecatedIsMpc flag (6). Size, forward encode and reverse encode share one rule: a field is
 * written only when it differs from its default of "", 0L, null or false. Decode starts every
 * local at that same default. The nested extent is sized, written and read through Extent.ADAPTER,
 * so changes to that type take effect here.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
Adapter for PBPrepareOffline
 */
class PrepareOfflineAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<PrepareOffline>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PrepareOffline>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.PBPrepareOffline",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Each condition here must match the one in both encode methods; if a field were counted but not
   * written, or written but not counted, the computed size would disagree with the bytes written.
   */
  override fun encodedSize(`value`: PrepareOffline): Int {
    var size = value.a().e()
    if (value.orderId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orderId)
    if (value.progress != 0L) size +=
        com.squareup.wire.ProtoAdapter.f_2.a(2, value.progress)
    if (value.failures != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(3, value.failures)
    if (value.total != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(4, value.total)
    if (value.extent != null) size += Extent.ADAPTER.a(5, value.extent)
    if (value.deprecatedIsMpc) size += com.squareup.wire.ProtoAdapter.b.a(6, value.deprecatedIsMpc)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: PrepareOffline) {
    if (value.orderId != "") 
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orderId)
    if (value.progress != 0L) 
        com.squareup.wire.ProtoAdapter.f_2.a(writer, 2, value.progress)
    if (value.failures != 0L) 
        com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, value.failures)
    if (value.total != 0L) 
        com.squareup.wire.ProtoAdapter.f_2.a(writer, 4, value.total)
    if (value.extent != null) 
        Extent.ADAPTER.a(writer, 5, value.extent)
    if (value.deprecatedIsMpc) 
        com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.deprecatedIsMpc)
    writer.a(value.a())
  }

  /**
   * Mirrors the ProtoWriter overload in reverse: the a() data first, then field 6 down to field 1.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PrepareOffline) {
    writer.a(value.a())
    if (value.deprecatedIsMpc) 
        com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.deprecatedIsMpc)
    if (value.extent != null) 
        Extent.ADAPTER.a(writer, 5, value.extent)
    if (value.total != 0L) 
        com.squareup.wire.ProtoAdapter.f_2.a(writer, 4, value.total)
    if (value.failures != 0L) 
        com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, value.failures)
    if (value.progress != 0L) 
        com.squareup.wire.ProtoAdapter.f_2.a(writer, 2, value.progress)
    if (value.orderId != "") 
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orderId)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): PrepareOffline {
    var orderId: String = ""
    var progress: Long = 0L
    var failures: Long = 0L
    var total: Long = 0L
    var extent: Extent? = null
    // Named isMpc locally but stored into deprecatedIsMpc on the result.
    var isMpc: Boolean = false
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> orderId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> progress = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        3 -> failures = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        4 -> total = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        // If field 5 occurs more than once, only the last extent read is kept.
        5 -> extent = Extent.ADAPTER.a(reader)
        6 -> isMpc = com.squareup.wire.ProtoAdapter.b.a(reader)
        else -> reader.a(tag)
      }
    }
    // The token taken before the loop is handed back here, after every tag has been consumed.
    val unknownFields = reader.a(token)
    return PrepareOffline(
      orderId = orderId,
      progress = progress,
      failures = failures,
      total = total,
      extent = extent,
      deprecatedIsMpc = isMpc,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: PrepareOffline): PrepareOffline = value
}
