/*
 * Serializes GeometryMeasurement as protobuf field 1 (kind), field 2 (value_) and field 3
 * (geometryJSON). Each field is left out when it equals its default: GeometryKind.NONE, 0.0 or an
 * empty string. decode starts from those defaults, so an all-default measurement encodes to the
 * value.a() bytes alone and decodes back equal. The reverse encode writes fields from 3 down to 1,
 * so the reverse writer yields the same layout as the forward one.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GeometryMeasurementAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<GeometryMeasurement>,
  syntax: Syntax
) : ProtoAdapter<GeometryMeasurement>(fieldEncoding, type, "type.googleapis.com/mobile.PBGeometryMeasurement", syntax, null, "mobile_viewmodels.proto") {
  override fun encodedSize(value: GeometryMeasurement): Int {
    var size = value.a().e()
    if (value.kind != GeometryKind.NONE) size += GeometryKind.ADAPTER.encodedSizeWithTag(1, value.kind)
    // Because Double.equals is used, -0.0 counts as non-default and is written, while 0.0 is
    // omitted.
    if (!value.value_.equals(0.0)) size += DOUBLE.encodedSizeWithTag(2, value.value_)
    if (value.geometryJSON != "") size += STRING.encodedSizeWithTag(3, value.geometryJSON)
    return size
  }

  override fun encode(writer: ProtoWriter, value: GeometryMeasurement) {
    if (value.kind != GeometryKind.NONE) GeometryKind.ADAPTER.encodeWithTag(writer, 1, value.kind)
    if (!value.value_.equals(0.0)) DOUBLE.encodeWithTag(writer, 2, value.value_)
    if (value.geometryJSON != "") STRING.encodeWithTag(writer, 3, value.geometryJSON)
    writer.writeBytes(value.a())
  }

  override fun encode(writer: ReverseProtoWriter, value: GeometryMeasurement) {
    writer.writeBytes(value.a())
    if (value.geometryJSON != "") STRING.encodeWithTag(writer, 3, value.geometryJSON)
    if (!value.value_.equals(0.0)) DOUBLE.encodeWithTag(writer, 2, value.value_)
    if (value.kind != GeometryKind.NONE) GeometryKind.ADAPTER.encodeWithTag(writer, 1, value.kind)
  }

  override fun decode(reader: ProtoReader): GeometryMeasurement {
    var kind = GeometryKind.NONE
    var value_ = 0.0
    var geometryJSON = ""
    val unknownFields = reader.a()
    var nextTag = reader.b()
    while (nextTag != -1) {
      when (nextTag) {
        // An unrecognized kind number, for example 9, is stored as an unknown varint field with
        // tag 1 and value 9. kind then stays NONE unless an earlier tag 1 set it.
        1 -> try {
          kind = GeometryKind.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
        }
        2 -> value_ = DOUBLE.decode(reader)
        3 -> geometryJSON = STRING.decode(reader)
        else -> reader.readUnknownField(nextTag)
      }
      nextTag = reader.b()
    }
    val unknownFields2 = reader.endMessageAndGetUnknownFields(unknownFields)
    return GeometryMeasurement(
      kind = kind,
      value_ = value_,
      geometryJSON = geometryJSON,
      unknownFields = unknownFields2
    )
  }

  /**
   * Returns the value unchanged, so nothing is redacted.
   */
  override fun redact(value: GeometryMeasurement): GeometryMeasurement = value
}
