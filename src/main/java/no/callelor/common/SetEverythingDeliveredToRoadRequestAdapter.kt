/*
 * Converts SetEverythingDeliveredToRoadRequest to and from proto3 bytes: an optional
 * ContractorOrder under tag 1 and a boolean under tag 2, with other tags kept as unknown fields.
 * Defaults are skipped when writing, so a null order or a false flag produce no bytes and decode
 * back to the same defaults. encodedSize has to count exactly what the two encoders write, or the
 * length prefix of an enclosing message is wrong.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SetEverythingDeliveredToRoadRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SetEverythingDeliveredToRoadRequest>,
  syntax: Syntax
) : ProtoAdapter<SetEverythingDeliveredToRoadRequest>(fieldEncoding, type, "type.googleapis.com/common.SetEverythingDeliveredToRoadRequest", syntax, null, "db.proto") {
  override fun encodedSize(value: SetEverythingDeliveredToRoadRequest): Int {
    var size = value.unknownFields.size
    if (value.contractOrder != null) size += ContractorOrder.ADAPTER.encodedSizeWithTag(1, value.contractOrder)
    // Only true is written; for example a request with no order and a false flag sizes to just its
    // unknown fields.
    if (value.value_) size += BOOL.encodedSizeWithTag(2, true)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SetEverythingDeliveredToRoadRequest) {
    if (value.contractOrder != null) ContractorOrder.ADAPTER.encodeWithTag(writer, 1, value.contractOrder)
    if (value.value_) BOOL.encodeWithTag(writer, 2, true)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: SetEverythingDeliveredToRoadRequest) {
    writer.writeBytes(value.unknownFields)
    // Tag 2 goes in before tag 1 so that, read front to back, the output starts with tag 1 like
    // the forward writer's.
    if (value.value_) BOOL.encodeWithTag(writer, 2, true)
    if (value.contractOrder != null) ContractorOrder.ADAPTER.encodeWithTag(writer, 1, value.contractOrder)
  }

  override fun decode(reader: ProtoReader): SetEverythingDeliveredToRoadRequest {
    var contractOrder: ContractorOrder? = null
    var value_ = false
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A repeated tag 1 replaces the earlier order instead of merging the two.
        1 -> contractOrder = ContractorOrder.ADAPTER.decode(reader)
        2 -> value_ = BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SetEverythingDeliveredToRoadRequest(contractOrder, value_, unknownFields)
  }

  override fun redact(value: SetEverythingDeliveredToRoadRequest): SetEverythingDeliveredToRoadRequest = value
}
