/*
 * Defines a proto3 message that reports progress on preparing an order for offline use. It carries
 * an order id, three Long counters, an optional Extent message and a boolean flag on tags 1 to 6.
 * Its companion ProtoAdapter writes only non-default fields, and the nested extent is delegated to
 * Extent.ADAPTER. Both encode overloads and encodedSize test the same conditions, and decode
 * rebuilds the message, leaving any absent field at its default. equals, hashCode and toString
 * cover all six fields.
 */
package no.callelor.common

class PrepareOffline(
  val orderId: String = "",

  val progress: Long = 0L,

  val failures: Long = 0L,

  val total: Long = 0L,

  val extent: Extent? = null,

  val deprecatedIsMpc: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PrepareOffline, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PrepareOffline> = object : com.squareup.wire.ProtoAdapter<PrepareOffline>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      PrepareOffline::class,
      "type.googleapis.com/common.PBPrepareOffline",
      com.squareup.wire.Syntax.PROTO_3,
      null,
      "db.proto"
    ) {
      // Returns the same message, so no field, including extent, is stripped in a redacted copy.
      override fun redact(value: PrepareOffline): PrepareOffline = value

      // Encoded size, unknown fields included
      override fun encodedSize(value: PrepareOffline): Int {
        var size = value.a().e()
        if (value.orderId != "") size += l_3.a(1, value.orderId)
        // The Long fields go through the INT64 adapter and the flag through BOOL.
        if (value.progress != 0L) size += com.squareup.wire.ProtoAdapter.INT64.a(2, value.progress)
        if (value.failures != 0L) size += com.squareup.wire.ProtoAdapter.INT64.a(3, value.failures)
        if (value.total != 0L) size += com.squareup.wire.ProtoAdapter.INT64.a(4, value.total)
        // A null extent means the field is absent and contributes no size. A non-null extent is
        // sized by Extent.ADAPTER under tag 5.
        if (value.extent != null) size += Extent.ADAPTER.a(5, value.extent)
        // Only a true flag is written, since false is the proto3 default.
        if (value.deprecatedIsMpc != false) size += com.squareup.wire.ProtoAdapter.BOOL.a(6, value.deprecatedIsMpc)
        return size
      }

      // Writes fields in tag order, then the unknown fields
      override fun encode(writer: com.squareup.wire.ProtoWriter, value: PrepareOffline) {
        if (value.orderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orderId)
        if (value.progress != 0L) com.squareup.wire.ProtoAdapter.INT64.a(writer, 2, value.progress)
        if (value.failures != 0L) com.squareup.wire.ProtoAdapter.INT64.a(writer, 3, value.failures)
        if (value.total != 0L) com.squareup.wire.ProtoAdapter.INT64.a(writer, 4, value.total)
        // The nested extent is written as tag 5 by Extent.ADAPTER, in the same position it holds
        // in encodedSize.
        if (value.extent != null) Extent.ADAPTER.a(writer, 5, value.extent)
        if (value.deprecatedIsMpc != false) com.squareup.wire.ProtoAdapter.BOOL.a(writer, 6, value.deprecatedIsMpc)
        writer.a(value.a())
      }

      // Reverse writer: unknown fields first, then fields from the last tag down
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PrepareOffline) {
        writer.a(value.a())
        // The reverse writer prepends, so the fields go from tag 6 down to tag 1. This gives the
        // same byte order as the forward encode.
        if (value.deprecatedIsMpc != false) com.squareup.wire.ProtoAdapter.BOOL.a(writer, 6, value.deprecatedIsMpc)
        if (value.extent != null) Extent.ADAPTER.a(writer, 5, value.extent)
        if (value.total != 0L) com.squareup.wire.ProtoAdapter.INT64.a(writer, 4, value.total)
        if (value.failures != 0L) com.squareup.wire.ProtoAdapter.INT64.a(writer, 3, value.failures)
        if (value.progress != 0L) com.squareup.wire.ProtoAdapter.INT64.a(writer, 2, value.progress)
        if (value.orderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orderId)
      }

      // Reads tags until the end of the message
      override fun decode(reader: com.squareup.wire.ProtoReader): PrepareOffline {
        var orderId: String = ""
        var progress: Long = 0L
        var failures: Long = 0L
        var total: Long = 0L
        // extent stays null unless a tag-5 record appears, and that null is what equals and
        // toString treat as absent.
        var extent: Extent? = null
        var deprecatedIsMpc: Boolean = false
        val token = reader.a()
        reader@ while (true) {
          val tag = reader.b()
          when (tag) {
            -1 -> break@reader
            1 -> orderId = l_3.a(reader)
            2 -> progress = com.squareup.wire.ProtoAdapter.INT64.a(reader)
            3 -> failures = com.squareup.wire.ProtoAdapter.INT64.a(reader)
            4 -> total = com.squareup.wire.ProtoAdapter.INT64.a(reader)
            // If tag 5 appears more than once, the last Extent read replaces the earlier ones; it
            // is not merged with them.
            5 -> extent = Extent.ADAPTER.a(reader)
            6 -> deprecatedIsMpc = com.squareup.wire.ProtoAdapter.BOOL.a(reader)
            else -> reader.a(tag)
          }
        }
        // Fields absent from the input keep their defaults. For example, bytes written from
        // progress 3, failures 0 and total 10 decode back with failures 0, because tag 3 was never
        // written.
        return PrepareOffline(
          orderId = orderId,
          progress = progress,
          failures = failures,
          total = total,
          extent = extent,
          deprecatedIsMpc = deprecatedIsMpc,
          unknownFields = reader.a(token)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrepareOffline) return false
    if (a() != other.a()) return false
    if (orderId != other.orderId) return false
    if (progress != other.progress) return false
    if (failures != other.failures) return false
    if (total != other.total) return false
    // extent is compared with !=, which treats two nulls as equal and otherwise uses Extent's
    // equals.
    if (extent != other.extent) return false
    if (deprecatedIsMpc != other.deprecatedIsMpc) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + progress.hashCode()
      result = result * 37 + failures.hashCode()
      result = result * 37 + total.hashCode()
      // A null extent contributes 0 to the hash, so it matches the case where equals treats two
      // null extents as equal.
      result = result * 37 + (extent?.hashCode() ?: 0)
      result = result * 37 + deprecatedIsMpc.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    // orderId passes through sanitize, while the numeric fields and the flag are printed as they
    // are, even when zero or false.
    elements += """OrderId=${com.squareup.wire.internal.sanitize(orderId)}"""
    elements += """Progress=$progress"""
    elements += """Failures=$failures"""
    elements += """Total=$total"""
    // The Extent entry appears only when extent is non-null, so an absent extent leaves no
    // placeholder.
    if (extent != null) elements += """Extent=$extent"""
    elements += """deprecatedIsMpc=$deprecatedIsMpc"""
    return elements.joinToString(prefix = "PBPrepareOffline{", separator = ", ", postfix = "}")
  }

  /**
   * Without a builder, changing a field means constructing a new PrepareOffline with all six
   * values passed again.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
