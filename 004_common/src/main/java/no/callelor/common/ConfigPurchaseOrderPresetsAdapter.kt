/*
 * Converts ConfigPurchaseOrderPresets to and from protobuf bytes under proto3 rules, and the
 * message class creates it as its ADAPTER. encodedSize and both encode methods walk the same
 * fields with the same skip conditions, so the reported size matches the bytes either writer
 * emits. decode rebuilds a message from a ProtoReader. Tags it does not recognise are gathered
 * into unknownFields, and encoding writes them back out after the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigPurchaseOrderPresetsAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<ConfigPurchaseOrderPresets>,
  syntax: Syntax,
) : ProtoAdapter<ConfigPurchaseOrderPresets>(fieldEncoding, kotlinClass,
    "type.googleapis.com/common.ConfigPurchaseOrderPresets", syntax, null, "configmodel.proto") {
  override fun encodedSize(`value`: ConfigPurchaseOrderPresets): Int {
    var size = value.unknownFields.size
    // Repeated message fields add one tagged, length-prefixed entry per element, and an empty list
    // adds zero bytes.
    size += IssuingInstruction.ADAPTER.asRepeated().encodedSizeWithTag(1, value.issuingInstruction)
    size += DefaultOrder.ADAPTER.asRepeated().encodedSizeWithTag(2, value.defaultOrders)
    // A maxCoSigners of 0 is the proto3 default and is left out. A value of 3 costs 2 bytes (one
    // key byte and one varint byte). A value of -1 costs 11, because negative int32 varints are
    // sign-extended to ten bytes.
    if (value.maxCoSigners != 0)
      size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.maxCoSigners)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigPurchaseOrderPresets) {
    IssuingInstruction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.issuingInstruction)
    DefaultOrder.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.defaultOrders)
    if (value.maxCoSigners != 0)
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.maxCoSigners)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer fills the buffer from the end, so fields go last to first.
  override fun encode(writer: ReverseProtoWriter, `value`: ConfigPurchaseOrderPresets) {
    writer.writeBytes(value.unknownFields)
    if (value.maxCoSigners != 0)
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.maxCoSigners)
    DefaultOrder.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.defaultOrders)
    IssuingInstruction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.issuingInstruction)
  }

  override fun decode(reader: ProtoReader): ConfigPurchaseOrderPresets {
    val issuingInstruction = mutableListOf<IssuingInstruction>()
    val defaultOrders = mutableListOf<DefaultOrder>()
    var maxCoSigners: Int = 0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> issuingInstruction.add(IssuingInstruction.ADAPTER.decode(reader))
        2 -> defaultOrders.add(DefaultOrder.ADAPTER.decode(reader))
        // If tag 3 occurs more than once, the last value wins, whereas tags 1 and 2 append to
        // their lists.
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

  override fun redact(value: ConfigPurchaseOrderPresets): ConfigPurchaseOrderPresets = value
}
