/*
 * Converts ConfigProximityAlarmSetup to and from protobuf bytes for proto3. Any of the five fields
 * that holds its default (0.0, false or an empty string) is left out of the output. encodedSize,
 * the forward encode and the reverse encode share identical skip tests, and they must stay matched
 * because the size is used as the length prefix when this message is nested. decode starts each
 * local at the same defaults, so an omitted field and one written explicitly as its default read
 * back the same. Unrecognised tags are kept in unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ConfigProximityAlarmSetupAdapter(
  fieldEncoding: FieldEncoding,
  kotlinClass: KClass<ConfigProximityAlarmSetup>,
  syntax: Syntax,
) : ProtoAdapter<ConfigProximityAlarmSetup>(fieldEncoding, kotlinClass,
    "type.googleapis.com/common.ConfigProximityAlarmSetup", syntax, null, "configmodel.proto") {
  override fun encodedSize(`value`: ConfigProximityAlarmSetup): Int {
    var size = value.unknownFields.size
    // equals(0.0) distinguishes -0.0 from 0.0, so a negative zero is still written. Each double
    // that is written costs 9 bytes: one key byte plus eight fixed bytes.
    if (!value.gradientCutoffDistanceMeters.equals(0.0))
      size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.gradientCutoffDistanceMeters)
    // Only true is written, at 2 bytes: one key byte and one varint byte.
    if (value.alarmOutside != false)
      size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.alarmOutside)
    if (value.usedToDetermineExtent != false)
      size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.usedToDetermineExtent)
    if (!value.extendGeometryWithBufferMeters.equals(0.0))
      size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.extendGeometryWithBufferMeters)
    // An empty warningType is skipped. A value of "alert" would cost 7 bytes: one key byte, one
    // length byte and five UTF-8 bytes.
    if (value.warningType != "")
      size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.warningType)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ConfigProximityAlarmSetup) {
    if (!value.gradientCutoffDistanceMeters.equals(0.0))
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.gradientCutoffDistanceMeters)
    if (value.alarmOutside != false)
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.alarmOutside)
    if (value.usedToDetermineExtent != false)
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.usedToDetermineExtent)
    if (!value.extendGeometryWithBufferMeters.equals(0.0))
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.extendGeometryWithBufferMeters)
    if (value.warningType != "")
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.warningType)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer fills the buffer from the end, so fields go last to first.
  override fun encode(writer: ReverseProtoWriter, `value`: ConfigProximityAlarmSetup) {
    writer.writeBytes(value.unknownFields)
    if (value.warningType != "")
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.warningType)
    if (!value.extendGeometryWithBufferMeters.equals(0.0))
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.extendGeometryWithBufferMeters)
    if (value.usedToDetermineExtent != false)
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.usedToDetermineExtent)
    if (value.alarmOutside != false)
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.alarmOutside)
    if (!value.gradientCutoffDistanceMeters.equals(0.0))
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.gradientCutoffDistanceMeters)
  }

  override fun decode(reader: ProtoReader): ConfigProximityAlarmSetup {
    var gradientCutoffDistanceMeters: Double = 0.0
    var alarmOutside: Boolean = false
    var usedToDetermineExtent: Boolean = false
    var extendGeometryWithBufferMeters: Double = 0.0
    var warningType: String = ""
    // forEachTag reads until the message ends and returns the bytes of every field handed to
    // readUnknownField. A scalar tag that repeats overwrites the earlier value.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> gradientCutoffDistanceMeters = ProtoAdapter.DOUBLE.decode(reader)
        2 -> alarmOutside = ProtoAdapter.BOOL.decode(reader)
        3 -> usedToDetermineExtent = ProtoAdapter.BOOL.decode(reader)
        4 -> extendGeometryWithBufferMeters = ProtoAdapter.DOUBLE.decode(reader)
        5 -> warningType = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigProximityAlarmSetup(
      gradientCutoffDistanceMeters = gradientCutoffDistanceMeters,
      alarmOutside = alarmOutside,
      usedToDetermineExtent = usedToDetermineExtent,
      extendGeometryWithBufferMeters = extendGeometryWithBufferMeters,
      warningType = warningType,
      unknownFields = unknownFields
    )
  }

  /**
   * redact hands back the same instance, leaving every field in place.
   */
  override fun redact(value: ConfigProximityAlarmSetup): ConfigProximityAlarmSetup = value
}
