/*
 * Converts SmoothingFilterUpdateRequest messages to and from protobuf bytes, with ten double
 * fields on tags 1 to 10. encodedSize must match, byte for byte, what both encode methods write,
 * because Wire uses it for length prefixes. All three skip a field under the same equals(0.0)
 * test. The forward and reverse encoders produce the same layout: tags in ascending order, then
 * the unknown fields. decode starts every field at 0.0, and redact rebuilds the message from the
 * ten values alone.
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

public class SmoothingFilterUpdateRequestAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<SmoothingFilterUpdateRequest>,
  syntax: Syntax
) : ProtoAdapter<SmoothingFilterUpdateRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.SmoothingFilterUpdateRequest",
  syntax,
  null,
  "db.proto"
) {
  // equals() compares boxed values, so -0.0 is still written while 0.0 is skipped
  override fun encodedSize(value: SmoothingFilterUpdateRequest): Int {
    // Starting from the unknown-field byte count keeps the size in step with encode, which copies
    // those bytes out as they are, at the end.
    var size = value.unknownFields.size
    // Each written double costs one tag byte plus eight fixed bytes, and tags 1 to 10 all fit in a
    // one-byte key. For example, value1 = 1.5 and value4 = 2.0 with no unknown bytes give 9 + 9 =
    // 18.
    if (!value.value1.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.value1)
    if (!value.value2.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.value2)
    if (!value.value3.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.value3)
    if (!value.value4.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.value4)
    if (!value.value5.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.value5)
    if (!value.value6.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.value6)
    if (!value.value7.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.value7)
    if (!value.value8.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.value8)
    if (!value.value9.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(9, value.value9)
    if (!value.value10.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(10, value.value10)
    return size
  }

  /**
   * Fields are written in ascending tag order, each guarded by the same zero test as encodedSize,
   * so the counted and written lengths agree.
   */
  override fun encode(writer: ProtoWriter, value: SmoothingFilterUpdateRequest) {
    if (!value.value1.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.value1)
    if (!value.value2.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.value2)
    if (!value.value3.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.value3)
    if (!value.value4.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.value4)
    if (!value.value5.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.value5)
    if (!value.value6.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.value6)
    if (!value.value7.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.value7)
    if (!value.value8.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.value8)
    if (!value.value9.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 9, value.value9)
    if (!value.value10.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 10, value.value10)
    // Retained unknown fields go last, after the known ones, so tags that decode did not recognise
    // are passed through again on re-encode.
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: SmoothingFilterUpdateRequest) {
    // A reverse writer places each call's bytes in front of what it already holds. Writing the
    // unknown fields first and then tags 10 down to 1 therefore gives the same byte order as the
    // forward encode.
    writer.writeBytes(value.unknownFields)
    if (!value.value10.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 10, value.value10)
    if (!value.value9.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 9, value.value9)
    if (!value.value8.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.value8)
    if (!value.value7.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.value7)
    if (!value.value6.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.value6)
    if (!value.value5.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.value5)
    if (!value.value4.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.value4)
    if (!value.value3.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.value3)
    if (!value.value2.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.value2)
    if (!value.value1.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.value1)
  }

  override fun decode(reader: ProtoReader): SmoothingFilterUpdateRequest {
    // Every field defaults to 0.0, matching the zeros skipped on encode, so a field absent from
    // the input comes back as zero.
    var value1 = 0.0
    var value2 = 0.0
    var value3 = 0.0
    var value4 = 0.0
    var value5 = 0.0
    var value6 = 0.0
    var value7 = 0.0
    var value8 = 0.0
    var value9 = 0.0
    var value10 = 0.0
    // forEachTag reads tags until the message ends and returns whatever readUnknownField
    // collected. If a tag appears twice, the later double overwrites the earlier one.
    val unknownFields = reader.forEachTag { tag -> when (tag) {
      1 -> value1 = ProtoAdapter.DOUBLE.decode(reader)
      2 -> value2 = ProtoAdapter.DOUBLE.decode(reader)
      3 -> value3 = ProtoAdapter.DOUBLE.decode(reader)
      4 -> value4 = ProtoAdapter.DOUBLE.decode(reader)
      5 -> value5 = ProtoAdapter.DOUBLE.decode(reader)
      6 -> value6 = ProtoAdapter.DOUBLE.decode(reader)
      7 -> value7 = ProtoAdapter.DOUBLE.decode(reader)
      8 -> value8 = ProtoAdapter.DOUBLE.decode(reader)
      9 -> value9 = ProtoAdapter.DOUBLE.decode(reader)
      10 -> value10 = ProtoAdapter.DOUBLE.decode(reader)
      else -> reader.readUnknownField(tag)
    } }
    return SmoothingFilterUpdateRequest(
      value1,
      value2,
      value3,
      value4,
      value5,
      value6,
      value7,
      value8,
      value9,
      value10,
      unknownFields
    )
  }

  /**
   * Keeps all ten values and passes no unknown-field bytes to the constructor, so only the
   * recognised fields carry into the redacted copy.
   */
  override fun redact(value: SmoothingFilterUpdateRequest): SmoothingFilterUpdateRequest =
      SmoothingFilterUpdateRequest(value.value1, value.value2, value.value3, value.value4, value.value5, value.value6, value.value7, value.value8, value.value9, value.value10)
}
