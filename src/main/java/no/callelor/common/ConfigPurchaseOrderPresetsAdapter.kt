/*
 * Converts ConfigPurchaseOrderPresets to and from the protobuf wire format. Field 1 holds each
 * issuing instruction, field 2 holds each default order, and field 3 holds the co-signer count as
 * int32. encodedSize and both encode methods must agree on what is written, so each skips
 * maxCoSigners at its zero default, and empty lists produce no bytes. Fields this adapter does not
 * recognize are collected on decode and written back unchanged, so round trips keep them.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigPurchaseOrderPresetsAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigPurchaseOrderPresets>,
  syntax: Syntax
) : ProtoAdapter<ConfigPurchaseOrderPresets>(fieldEncoding, kclass, "type.googleapis.com/common.ConfigPurchaseOrderPresets", syntax, null, "configmodel.proto"
) {  

  override fun encodedSize(value: ConfigPurchaseOrderPresets): Int {
    // The size starts from the raw unknown bytes; for example, maxCoSigners = 2 adds 2 bytes, a
    // key byte of 24 (3 shl 3 for a varint) and a value byte of 2.
    var size = value.unknownFields.size
    size += ConfigIssuingInstruction.ADAPTER.asRepeated().encodedSizeWithTag(1,
        value.issuingInstruction)
    size += ConfigDefaultOrder.ADAPTER.asRepeated().encodedSizeWithTag(2, value.defaultOrders)
    if (value.maxCoSigners != 0) {
      size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.maxCoSigners)
    }
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigPurchaseOrderPresets) {
    ConfigIssuingInstruction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.issuingInstruction)
    ConfigDefaultOrder.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.defaultOrders)
    if (value.maxCoSigners != 0) {
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.maxCoSigners)
    }
    // Unknown bytes go after all known fields, mirroring the size computed above.
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ConfigPurchaseOrderPresets) {
    // ReverseProtoWriter fills its buffer from the end, so fields go in the opposite order
    // (unknown bytes first, field 1 last) to give the same byte order as the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.maxCoSigners != 0) {
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.maxCoSigners)
    }
    ConfigDefaultOrder.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.defaultOrders)
    ConfigIssuingInstruction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.issuingInstruction)
  }

  override fun decode(reader: ProtoReader): ConfigPurchaseOrderPresets {
    val issuingInstruction = mutableListOf<ConfigIssuingInstruction>()
    val defaultOrders = mutableListOf<ConfigDefaultOrder>()
    var maxCoSigners = 0
    // forEachTag runs the lambda once per field on the wire and returns the bytes passed to
    // readUnknownField. Each occurrence of tag 1 or 2 appends one element, while a repeated tag 3
    // overwrites, so its last value wins. Absent fields keep their defaults of empty lists and 0.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> issuingInstruction.add(ConfigIssuingInstruction.ADAPTER.decode(reader))
        2 -> defaultOrders.add(ConfigDefaultOrder.ADAPTER.decode(reader))
        3 -> maxCoSigners = ProtoAdapter.INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigPurchaseOrderPresets(
            issuingInstruction = issuingInstruction,
            defaultOrders = defaultOrders,
            maxCoSigners = maxCoSigners,
            unknownFields = unknownFields
    )
  }

  /**
   * Nothing is marked redactable, so the value is returned as is.
   */
  override fun redact(value: ConfigPurchaseOrderPresets): ConfigPurchaseOrderPresets = value
}
