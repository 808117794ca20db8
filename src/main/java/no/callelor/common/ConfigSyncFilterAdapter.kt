/*
 * Converts ConfigSyncFilter messages to and from proto3 wire bytes: four boolean flags on tags 1,
 * 2, 6 and 7, and two repeated ConfigSyncFilterValue lists on tags 3 and 4, with each list element
 * delegated to ConfigSyncFilterValue.ADAPTER. encodedSize must report exactly the bytes that
 * either encode overload writes, because an enclosing message takes its length prefix from it.
 * decode rebuilds a message field by field and keeps unrecognised tags so they survive a round
 * trip.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigSyncFilterAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ConfigSyncFilter>,
  syntax: Syntax
) : ProtoAdapter<ConfigSyncFilter>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ConfigSyncFilter",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * A false flag adds nothing, since proto3 omits default scalars, while a true flag costs 2
   * bytes: one for the tag and one for the bool varint. An empty list adds nothing, and each list
   * element adds its tag, its length prefix and its own encodedSize.
   */
  public override fun encodedSize(`value`: ConfigSyncFilter): Int {
    var size = value.unknownFields.size
    if (value.syncEverything != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.syncEverything)
    if (value.useServiceOrderId != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.useServiceOrderId)
    if (value.useParentGlobalId != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.useParentGlobalId)
    if (value.syncWithoutActiveJob != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.syncWithoutActiveJob)
    size += ConfigSyncFilterValue.ADAPTER.asRepeated().encodedSizeWithTag(3, value.ands)
    size += ConfigSyncFilterValue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ors)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ConfigSyncFilter): Unit {
    if (value.syncEverything != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.syncEverything)
    if (value.useServiceOrderId != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.useServiceOrderId)
    if (value.useParentGlobalId != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.useParentGlobalId)
    if (value.syncWithoutActiveJob != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.syncWithoutActiveJob)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.ands)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ors)
    // Unknown bytes go last, so fields this adapter does not recognise are re-emitted unchanged
    // after the known ones.
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer expects fields in the opposite order of the forward writer.
  public override fun encode(writer: ReverseProtoWriter, `value`: ConfigSyncFilter): Unit {
    // Writing unknownFields first places them at the end of the finished output, so both encode
    // overloads produce the same byte order.
    writer.writeBytes(value.unknownFields)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ors)
    ConfigSyncFilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.ands)
    if (value.syncWithoutActiveJob != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.syncWithoutActiveJob)
    if (value.useParentGlobalId != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.useParentGlobalId)
    if (value.useServiceOrderId != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.useServiceOrderId)
    if (value.syncEverything != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.syncEverything)
  }

  /**
   * Absent tags leave the proto3 defaults in place. A repeated flag tag overwrites the earlier
   * value, while each occurrence of tag 3 or 4 appends one element, keeping wire order.
   */
  public override fun decode(reader: ProtoReader): ConfigSyncFilter {
    var syncEverything: Boolean = false
    var useServiceOrderId: Boolean = false
    var useParentGlobalId: Boolean = false
    var syncWithoutActiveJob: Boolean = false
    val ands = mutableListOf<ConfigSyncFilterValue>()
    val ors = mutableListOf<ConfigSyncFilterValue>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> syncEverything = ProtoAdapter.BOOL.decode(reader)
        2 -> useServiceOrderId = ProtoAdapter.BOOL.decode(reader)
        3 -> ands.add(ConfigSyncFilterValue.ADAPTER.decode(reader))
        4 -> ors.add(ConfigSyncFilterValue.ADAPTER.decode(reader))
        6 -> useParentGlobalId = ProtoAdapter.BOOL.decode(reader)
        7 -> syncWithoutActiveJob = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigSyncFilter(
      syncEverything = syncEverything,
      useServiceOrderId = useServiceOrderId,
      useParentGlobalId = useParentGlobalId,
      syncWithoutActiveJob = syncWithoutActiveJob,
      ands = ands,
      ors = ors,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is dropped or masked, so redaction hands back the same instance.
   */
  override fun redact(value: ConfigSyncFilter): ConfigSyncFilter = value
}
