/*
 * Serializes SmoothingFilterUpdateResponse as protobuf, with three doubles on tags 1 to 3 and a
 * string on tag 4. Each field is left out when it is at its default of 0.0 or empty. encodedSize,
 * both encode methods and decode share that tag map, and decode starts from the same defaults, so
 * omitted fields come back unchanged. redact keeps all four fields and clears only unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

public class SmoothingFilterUpdateResponseAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<SmoothingFilterUpdateResponse>,
  syntax: Syntax
) : ProtoAdapter<SmoothingFilterUpdateResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.SmoothingFilterUpdateResponse",
  syntax,
  null,
  "db.proto"
) {
  // equals() compares boxed values, so -0.0 is still written while 0.0 is skipped
  override fun encodedSize(value: SmoothingFilterUpdateResponse): Int {
    var size = value.unknownFields.size
    if (!value.lat.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.lat)
    if (!value.lng.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.lng)
    if (!value.warningLevel.equals(0.0)) size +=
        ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.warningLevel)
    // A string costs one tag byte, a varint length and its UTF-8 bytes, so "ok" adds 1 + 1 + 2 =
    // 4, while each nonzero double adds 9.
    if (value.warningMessage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
        value.warningMessage)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SmoothingFilterUpdateResponse) {
    if (!value.lat.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.lat)
    if (!value.lng.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.lng)
    if (!value.warningLevel.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.warningLevel)
    if (value.warningMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
        value.warningMessage)
    // Unknown bytes are appended after the known fields, matching the size counted in encodedSize.
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: SmoothingFilterUpdateResponse) {
    // Writing the unknown bytes first and then tags 4 down to 1 leaves the reverse writer's output
    // in the same order as the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.warningMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
        value.warningMessage)
    if (!value.warningLevel.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.warningLevel)
    if (!value.lng.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.lng)
    if (!value.lat.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.lat)
  }

  override fun decode(reader: ProtoReader): SmoothingFilterUpdateResponse {
    var lat = 0.0
    var lng = 0.0
    var warningLevel = 0.0
    var warningMessage = ""
    // A tag read more than once keeps its last value, and tags other than 1 to 4 are gathered into
    // unknownFields.
    val unknownFields = reader.forEachTag { tag -> when (tag) {
      1 -> lat = ProtoAdapter.DOUBLE.decode(reader)
      2 -> lng = ProtoAdapter.DOUBLE.decode(reader)
      3 -> warningLevel = ProtoAdapter.DOUBLE.decode(reader)
      4 -> warningMessage = ProtoAdapter.STRING.decode(reader)
      else -> reader.readUnknownField(tag)
    } }
    return SmoothingFilterUpdateResponse(
      lat = lat,
      lng = lng,
      warningLevel = warningLevel,
      warningMessage = warningMessage,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: SmoothingFilterUpdateResponse): SmoothingFilterUpdateResponse =
      value.copy(
    unknownFields = ByteString.EMPTY
  )
}
