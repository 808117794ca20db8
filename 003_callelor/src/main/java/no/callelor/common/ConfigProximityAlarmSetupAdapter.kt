/*
 * Reads and writes ConfigProximityAlarmSetup messages in protobuf form: two doubles under tags 1
 * and 4, two booleans under tags 2 and 3, and the string warningType under tag 5. encodedSize
 * predicts exactly what the forward encode writes, and the reverse encode writes the same fields
 * from tag 5 down to 1. decode rebuilds the message from defaults plus whatever tags are present.
 * A field at its default is left out on the writing side and restored on the reading side, so an
 * all-default message writes only what value.a() contributes.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

public class ConfigProximityAlarmSetupAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<ConfigProximityAlarmSetup>,
  syntax: ag,
) : w<ConfigProximityAlarmSetup>(fieldEncoding, type,
    "type.googleapis.com/common.ConfigProximityAlarmSetup", syntax, null, "configmodel.proto") {
  @SuppressWarnings("hiding")
  public override fun encodedSize(value: ConfigProximityAlarmSetup): Int {
    // Each check here mirrors one in both encode methods. A size that differs from the bytes
    // actually written would break the length of any enclosing message.
    var size = value.a().e()
    // This uses equals on the Double rather than !=, so -0.0 counts as different from the 0.0
    // default and is written, which keeps its sign after decoding. NaN also differs from the
    // default and is written.
    if (!value.gradientCutoffDistanceMeters.equals(ConfigProximityAlarmSetup.DEFAULT_GRADIENTCUTOFFDISTANCEMETERS)) {
      size += w.j_2.a(1, value.gradientCutoffDistanceMeters)
    }
    if (value.alarmOutside != ConfigProximityAlarmSetup.DEFAULT_ALARMOUTSIDE) {
      size += w.b.a(2, value.alarmOutside)
    }
    if (value.usedToDetermineExtent != ConfigProximityAlarmSetup.DEFAULT_USEDTODETERMINEEXTENT) {
      size += w.b.a(3, value.usedToDetermineExtent)
    }
    if (!value.extendGeometryWithBufferMeters.equals(ConfigProximityAlarmSetup.DEFAULT_EXTENDGEOMETRYWITHBUFFERMETERS)) {
      size += w.j_2.a(4, value.extendGeometryWithBufferMeters)
    }
    // warningType has no DEFAULT constant. Its default is this literal, which the constructor and
    // decode also use, so all of these must change together.
    if (value.warningType != "") {
      size += w.l_3.a(5, value.warningType)
    }
    return size
  }

  @SuppressWarnings("hiding")
  public override fun encode(writer: ab, value: ConfigProximityAlarmSetup): Unit {
    // Fields go out in ascending tag order from 1 to 5, followed by value.a().
    if (!value.gradientCutoffDistanceMeters.equals(ConfigProximityAlarmSetup.DEFAULT_GRADIENTCUTOFFDISTANCEMETERS)) {
      w.j_2.a(writer, 1, value.gradientCutoffDistanceMeters)
    }
    if (value.alarmOutside != ConfigProximityAlarmSetup.DEFAULT_ALARMOUTSIDE) {
      w.b.a(writer, 2, value.alarmOutside)
    }
    if (value.usedToDetermineExtent != ConfigProximityAlarmSetup.DEFAULT_USEDTODETERMINEEXTENT) {
      w.b.a(writer, 3, value.usedToDetermineExtent)
    }
    if (!value.extendGeometryWithBufferMeters.equals(ConfigProximityAlarmSetup.DEFAULT_EXTENDGEOMETRYWITHBUFFERMETERS)) {
      w.j_2.a(writer, 4, value.extendGeometryWithBufferMeters)
    }
    if (value.warningType != "") {
      w.l_3.a(writer, 5, value.warningType)
    }
    writer.a(value.a())
  }

  @SuppressWarnings("hiding")
  public override fun encode(writer: ae, value: ConfigProximityAlarmSetup): Unit {
    // This writer mirrors the ab writer in reverse: value.a() first, then tags 5, 4, 3, 2 and 1.
    // Keep the two writers in step.
    writer.a(value.a())
    if (value.warningType != "") {
      w.l_3.a(writer, 5, value.warningType)
    }
    if (!value.extendGeometryWithBufferMeters.equals(ConfigProximityAlarmSetup.DEFAULT_EXTENDGEOMETRYWITHBUFFERMETERS)) {
      w.j_2.a(writer, 4, value.extendGeometryWithBufferMeters)
    }
    if (value.usedToDetermineExtent != ConfigProximityAlarmSetup.DEFAULT_USEDTODETERMINEEXTENT) {
      w.b.a(writer, 3, value.usedToDetermineExtent)
    }
    if (value.alarmOutside != ConfigProximityAlarmSetup.DEFAULT_ALARMOUTSIDE) {
      w.b.a(writer, 2, value.alarmOutside)
    }
    if (!value.gradientCutoffDistanceMeters.equals(ConfigProximityAlarmSetup.DEFAULT_GRADIENTCUTOFFDISTANCEMETERS)) {
      w.j_2.a(writer, 1, value.gradientCutoffDistanceMeters)
    }
  }

  @SuppressWarnings("hiding")
  public override fun decode(reader: V): ConfigProximityAlarmSetup {
    // Each local starts at the value the encoders leave out, so a missing tag gives back the same
    // default the sender had. For example, a payload with only tag 2 set to true decodes to
    // alarmOutside=true, with every other field at its default.
    var gradientCutoffDistanceMeters: Double =
        ConfigProximityAlarmSetup.DEFAULT_GRADIENTCUTOFFDISTANCEMETERS
    var alarmOutside: Boolean = ConfigProximityAlarmSetup.DEFAULT_ALARMOUTSIDE
    var usedToDetermineExtent: Boolean = ConfigProximityAlarmSetup.DEFAULT_USEDTODETERMINEEXTENT
    var extendGeometryWithBufferMeters: Double =
        ConfigProximityAlarmSetup.DEFAULT_EXTENDGEOMETRYWITHBUFFERMETERS
    var warningType: String = ""
    val token = reader.a()
    // The loop ends at tag -1, tags other than 1 to 5 go to reader.a(tag), and a repeated tag
    // overwrites the earlier value.
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> gradientCutoffDistanceMeters = w.j_2.a(reader)
        2 -> alarmOutside = w.b.a(reader)
        3 -> usedToDetermineExtent = w.b.a(reader)
        4 -> extendGeometryWithBufferMeters = w.j_2.a(reader)
        5 -> warningType = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // The token from reader.a() is handed back to reader.a(token) only after tag -1 ends the loop.
    // The result becomes the unknownFields of the new message.
    val unknownFields = reader.a(token)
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
   * Returns the input unchanged, with nothing removed or masked.
   */
  override fun redact(value: ConfigProximityAlarmSetup): ConfigProximityAlarmSetup = value
}
