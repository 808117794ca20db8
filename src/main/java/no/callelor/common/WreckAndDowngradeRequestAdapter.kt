/*
 * Maps WreckAndDowngradeRequest to the protobuf wire format, with orgNum as tag 1, orderNumber as
 * tag 2 and fromCache as tag 3. Empty strings and false are skipped in encodedSize and in both
 * encoders, and decode starts from those same values. As a result, a request with every field at
 * its default writes none of the three tags and still decodes to the same field values.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class WreckAndDowngradeRequestAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<WreckAndDowngradeRequest>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<WreckAndDowngradeRequest>(fieldEncoding, type, "type.googleapis.com/common.WreckAndDowngradeRequest", syntax, null, "db.proto") {
  // Encoded size of the message, unknown fields included.
  override fun encodedSize(value: WreckAndDowngradeRequest): Int {
    var size = value.a().e()
    if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orgNum)
    if (value.orderNumber != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.orderNumber)
    // fromCache adds to the size only when true, just as the encoders write it only when true.
    if (value.fromCache != false) size += com.squareup.wire.ProtoAdapter.b.a(3, value.fromCache)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: WreckAndDowngradeRequest) {
    if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
    if (value.orderNumber != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.orderNumber)
    if (value.fromCache != false) com.squareup.wire.ProtoAdapter.b.a(writer, 3, value.fromCache)
    writer.a(value.a())
  }

  // Writes the unknown fields, then the fields in reverse tag order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: WreckAndDowngradeRequest) {
    writer.a(value.a())
    // Writing tag 3 first on the reverse writer places it last in the output, which matches the
    // forward order.
    if (value.fromCache != false) com.squareup.wire.ProtoAdapter.b.a(writer, 3, value.fromCache)
    if (value.orderNumber != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.orderNumber)
    if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
  }

  // Reads the message, keeping fields with unknown tags.
  override fun decode(reader: com.squareup.wire.ProtoReader): WreckAndDowngradeRequest {
    var orgNum: String = ""
    var orderNumber: String = ""
    var fromCache: Boolean = false
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> orderNumber = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // A second tag 3 replaces the first value. Any tag other than 1 to 3 is passed to
        // reader.a(tag) rather than rejected.
        3 -> fromCache = com.squareup.wire.ProtoAdapter.b.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    return WreckAndDowngradeRequest(
      orgNum = orgNum,
      orderNumber = orderNumber,
      fromCache = fromCache,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Redaction leaves the request as it is and returns the same object.
   */
  override fun redact(value: WreckAndDowngradeRequest): WreckAndDowngradeRequest = value
}
