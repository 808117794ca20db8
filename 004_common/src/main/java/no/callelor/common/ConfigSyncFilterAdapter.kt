/*
 * Converts ConfigSyncFilter messages to and from protobuf bytes. Four boolean flags use tags 1, 2,
 * 6 and 7, and two lists of ConfigSyncFilterValue use tags 3 and 4, with each element encoded by
 * that type's own ADAPTER. encodedSize must agree with the forward encode. The reverse encode
 * writes the same fields in exactly the opposite order, so both writers produce identical bytes.
 * decode accepts tags in any order and keeps unrecognised ones, including tag 5, as unknown
 * fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigSyncFilterAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<ConfigSyncFilter>,
  syntax: Syntax
) : ProtoAdapter<ConfigSyncFilter>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.ConfigSyncFilter",
  syntax,
  null,
  "configmodel.proto"
) {
  public override fun encodedSize(`value`: ConfigSyncFilter): Int {
    var size = value.unknownFields.size
    // Proto3 leaves out a false flag, so each flag that is set costs 2 bytes (one tag byte and one
    // value byte). Example: with isAnd and isNot true and no lists or unknown fields, the size is
    // 4.
    if (value.isAnd != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isAnd)
    if (value.isOr != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isOr)
    if (value.isNot != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isNot)
    if (value.isIgnoreCase != false) size +=
        ProtoAdapter.BOOL.encodedSizeWithTag(7, value.isIgnoreCase)
    // Each list element is written as its own tagged, length-delimited entry, so an empty list
    // adds nothing and the element sizes simply add up.
    size += ConfigSyncFilterValue.ADAPTER.asRepeated().encodedSizeWithTag(3, value.filterValues)
    size += ConfigSyncFilterValue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.extraValues)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ConfigSyncFilter): Unit {
    // Fields are written in the order 1, 2, 6, 7, 3, 4 rather than by tag number; the reverse
    // encode below mirrors this order exactly.
    if (value.isAnd != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isAnd)
    if (value.isOr != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isOr)
    if (value.isNot != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isNot)
    if (value.isIgnoreCase != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.isIgnoreCase)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.filterValues)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.extraValues)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer receives the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: ConfigSyncFilter): Unit {
    // Unknown fields are written first so they end up last, and the lists come before the flags
    // for the same reason.
    writer.writeBytes(value.unknownFields)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.extraValues)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.filterValues)
    if (value.isIgnoreCase != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.isIgnoreCase)
    if (value.isNot != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isNot)
    if (value.isOr != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isOr)
    if (value.isAnd != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isAnd)
  }

  public override fun decode(reader: ProtoReader): ConfigSyncFilter {
    var isAnd: Boolean = false
    var isOr: Boolean = false
    var isNot: Boolean = false
    var isIgnoreCase: Boolean = false
    // Each occurrence of tag 3 or 4 adds one element, so repeated entries keep their order from
    // the wire.
    val filterValues = mutableListOf<ConfigSyncFilterValue>()
    val extraValues = mutableListOf<ConfigSyncFilterValue>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // If a scalar tag appears more than once, the last value read wins.
        1 -> isAnd = ProtoAdapter.BOOL.decode(reader)
        2 -> isOr = ProtoAdapter.BOOL.decode(reader)
        3 -> filterValues.add(ConfigSyncFilterValue.ADAPTER.decode(reader))
        4 -> extraValues.add(ConfigSyncFilterValue.ADAPTER.decode(reader))
        6 -> isNot = ProtoAdapter.BOOL.decode(reader)
        7 -> isIgnoreCase = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigSyncFilter(
      isAnd = isAnd,
      isOr = isOr,
      isNot = isNot,
      isIgnoreCase = isIgnoreCase,
      filterValues = filterValues,
      extraValues = extraValues,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigSyncFilter): ConfigSyncFilter = value
}
