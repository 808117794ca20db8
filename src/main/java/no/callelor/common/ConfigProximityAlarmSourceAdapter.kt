/*
 * Converts ConfigProximityAlarmSource to and from protobuf bytes. type and id are written only
 * when non-empty. whereFilterAnyOf and whereFilterNoneOf emit one tagged entry per filter, each
 * encoded by ConfigProximityAlarmFilter.ADAPTER. encodedSize must total exactly what the encode
 * methods emit, so the skip tests and tags must stay identical across all three methods. decode
 * collects filters into mutable lists in wire order and passes them to the constructor.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigProximityAlarmSourceAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<ConfigProximityAlarmSource>,
  syntax: Syntax,
) : ProtoAdapter<ConfigProximityAlarmSource>(fieldEncoding, kotlinClass,
    "type.googleapis.com/common.ConfigProximityAlarmSource", syntax, null, "configmodel.proto") {
  override fun encodedSize(`value`: ConfigProximityAlarmSource): Int {
    var size = value.unknownFields.size
    if (value.type != "")
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
    if (value.id != "")
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
    // Each filter adds its key byte, a length varint and its own encodedSize, and an empty list
    // adds nothing.
    size += ConfigProximityAlarmFilter.ADAPTER.asRepeated().encodedSizeWithTag(3, value.whereFilterAnyOf)
    size += ConfigProximityAlarmFilter.ADAPTER.asRepeated().encodedSizeWithTag(4, value.whereFilterNoneOf)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigProximityAlarmSource) {
    if (value.type != "")
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
    if (value.id != "")
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
    ConfigProximityAlarmFilter.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.whereFilterAnyOf)
    ConfigProximityAlarmFilter.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.whereFilterNoneOf)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer fills the buffer from the end, so fields go last to first.
  override fun encode(writer: ReverseProtoWriter, `value`: ConfigProximityAlarmSource) {
    // Writing unknownFields first with the reverse writer puts them at the end of the output,
    // which is where the forward encode puts them.
    writer.writeBytes(value.unknownFields)
    ConfigProximityAlarmFilter.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.whereFilterNoneOf)
    ConfigProximityAlarmFilter.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.whereFilterAnyOf)
    if (value.id != "")
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
    if (value.type != "")
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
  }

  override fun decode(reader: ProtoReader): ConfigProximityAlarmSource {
    var type: String = ""
    var id: String = ""
    val whereFilterAnyOf = mutableListOf<ConfigProximityAlarmFilter>()
    val whereFilterNoneOf = mutableListOf<ConfigProximityAlarmFilter>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> type = ProtoAdapter.STRING.decode(reader)
        2 -> id = ProtoAdapter.STRING.decode(reader)
        // Tags 3 and 4 may arrive interleaved. Each element is appended to its own list, which
        // keeps wire order within each list.
        3 -> whereFilterAnyOf.add(ConfigProximityAlarmFilter.ADAPTER.decode(reader))
        4 -> whereFilterNoneOf.add(ConfigProximityAlarmFilter.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigProximityAlarmSource(
      type = type,
      id = id,
      whereFilterAnyOf = whereFilterAnyOf,
      whereFilterNoneOf = whereFilterNoneOf,
      unknownFields = unknownFields
    )
  }

  /**
   * redact hands back the same instance, leaving every field in place.
   */
  override fun redact(value: ConfigProximityAlarmSource): ConfigProximityAlarmSource = value
}
