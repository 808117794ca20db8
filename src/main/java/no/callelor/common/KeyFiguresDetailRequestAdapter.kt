/*
 * Converts KeyFiguresDetailRequest to and from protobuf bytes: tag 1 carries the nested
 * ContractorOrder through its own adapter, and tags 2 and 3 carry strings. Fields at their default
 * (null or "") are skipped in both sizing and writing. decode starts from those defaults, so a
 * round trip restores them. Unknown tags are collected by the reader and returned as raw bytes on
 * the new message.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class KeyFiguresDetailRequestAdapter(
        fieldEncoding: FieldEncoding,
        kc: KClass<KeyFiguresDetailRequest>,
        syntax: Syntax
) : ProtoAdapter<KeyFiguresDetailRequest>(
    fieldEncoding, kc, "type.googleapis.com/common.KeyFiguresDetailRequest",
    syntax, null, "db.proto"
) {
  /**
   * The sum must equal what encode writes, since an enclosing message uses it as this message's
   * length prefix.
   */
  override fun encodedSize(value: KeyFiguresDetailRequest): Int {
    var size = value.unknownFields.size
    if (value.order != null) size += ContractorOrder.ADAPTER.encodedSizeWithTag(1, value.order)
    if (value.orderNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.orderNum)
    if (value.assortmentId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.assortmentId)
    return size
  }

  override fun encode(writer: ProtoWriter, value: KeyFiguresDetailRequest) {
    if (value.order != null) ContractorOrder.ADAPTER.encodeWithTag(writer, 1, value.order)
    if (value.orderNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderNum)
    if (value.assortmentId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assortmentId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Fields are written 3, 2, 1 after the unknown bytes because the reverse writer fills from the
   * end, giving the same order as the forward encoder.
   */
  override fun encode(writer: ReverseProtoWriter, value: KeyFiguresDetailRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.assortmentId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assortmentId)
    if (value.orderNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderNum)
    if (value.order != null) ContractorOrder.ADAPTER.encodeWithTag(writer, 1, value.order)
  }

  override fun decode(reader: ProtoReader): KeyFiguresDetailRequest {
    var order: ContractorOrder? = null
    var orderNum = ""
    var assortmentId = ""
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        // A repeated tag replaces the earlier value, so the last occurrence in the input wins.
        1 -> order = ContractorOrder.ADAPTER.decode(reader)
        2 -> orderNum = ProtoAdapter.STRING.decode(reader)
        3 -> assortmentId = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return KeyFiguresDetailRequest(
        order = order,
        orderNum = orderNum,
        assortmentId = assortmentId,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun redact(value: KeyFiguresDetailRequest): KeyFiguresDetailRequest =
          throw UnsupportedOperationException()
}
