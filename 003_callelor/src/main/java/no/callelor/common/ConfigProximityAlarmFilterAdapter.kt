/*
 * Converts ConfigProximityAlarmFilter messages to and from protobuf bytes. fieldName is written as
 * a string under tag 1 and stringValue under tag 2. The forward encode and the reverse encode
 * write the same fields in opposite orders. A field equal to its default is never written, and
 * decode starts from those defaults, so a field that was left out reads back as the default.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

public class ConfigProximityAlarmFilterAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<ConfigProximityAlarmFilter>,
  syntax: ag,
) : w<ConfigProximityAlarmFilter>(fieldEncoding, type,
    "type.googleapis.com/common.ConfigProximityAlarmFilter", syntax, null, "configmodel.proto") {
  @SuppressWarnings("hiding")
  public override fun encodedSize(value: ConfigProximityAlarmFilter): Int {
    // The size starts from value.a().e() and grows only for fields that encode will write. These
    // checks must stay identical to the ones in encode(ab), because a size that disagrees with the
    // bytes actually written corrupts the length of any message that embeds this one.
    var size = value.a().e()
    if (value.fieldName != ConfigProximityAlarmFilter.DEFAULT_FIELDNAME) {
      size += w.l_3.a(1, value.fieldName)
    }
    if (value.stringValue != ConfigProximityAlarmFilter.DEFAULT_STRINGVALUE) {
      size += w.l_3.a(2, value.stringValue)
    }
    return size
  }

  @SuppressWarnings("hiding")
  public override fun encode(writer: ab, value: ConfigProximityAlarmFilter): Unit {
    if (value.fieldName != ConfigProximityAlarmFilter.DEFAULT_FIELDNAME) {
      w.l_3.a(writer, 1, value.fieldName)
    }
    if (value.stringValue != ConfigProximityAlarmFilter.DEFAULT_STRINGVALUE) {
      w.l_3.a(writer, 2, value.stringValue)
    }
    writer.a(value.a())
  }

  @SuppressWarnings("hiding")
  public override fun encode(writer: ae, value: ConfigProximityAlarmFilter): Unit {
    // ReverseProtoWriter fills its buffer back to front, so the steps here run in the opposite
    // order of encode(ab): value.a(), then tag 2, then tag 1. That way both writers produce the
    // same field order.
    writer.a(value.a())
    if (value.stringValue != ConfigProximityAlarmFilter.DEFAULT_STRINGVALUE) {
      w.l_3.a(writer, 2, value.stringValue)
    }
    if (value.fieldName != ConfigProximityAlarmFilter.DEFAULT_FIELDNAME) {
      w.l_3.a(writer, 1, value.fieldName)
    }
  }

  @SuppressWarnings("hiding")
  public override fun decode(reader: V): ConfigProximityAlarmFilter {
    var fieldName: String = ConfigProximityAlarmFilter.DEFAULT_FIELDNAME
    var stringValue: String = ConfigProximityAlarmFilter.DEFAULT_STRINGVALUE
    val token = reader.a()
    while (true) {
      // Example: bytes holding only tag 2 leave fieldName at its default. A tag 7 goes to
      // reader.a(tag), and the loop carries on.
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> fieldName = w.l_3.a(reader)
        2 -> stringValue = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigProximityAlarmFilter(
      fieldName = fieldName,
      stringValue = stringValue,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance, so no field is removed or masked.
   */
  override fun redact(value: ConfigProximityAlarmFilter): ConfigProximityAlarmFilter = value
}
