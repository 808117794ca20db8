/*
 * Converts BufferGeometryRequest messages to and from protobuf bytes: geometryId is string field 1
 * and bufferDistance is double field 2. encodedSize predicts how many bytes the forward encode
 * writes. The reverse encode writes the same bytes back to front. decode rebuilds a message and
 * keeps unrecognised tags as raw bytes, so they are written out again unchanged.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class BufferGeometryRequestAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<BufferGeometryRequest>,
  syntax: Syntax
) : ProtoAdapter<BufferGeometryRequest>(
  fieldEncoding,
  kc,
  "type.googleapis.com/common.BufferGeometryRequest",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Counts only the fields that encode writes. Example: geometryId "abc" and bufferDistance 5.0
   * with no unknown fields give 5 bytes (tag, length, 3 characters) plus 9 bytes (tag, 8 value
   * bytes), so 14.
   */
  public override fun encodedSize(`value`: BufferGeometryRequest): Int {
    var size = value.unknownFields.size
    if (value.geometryId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
        value.geometryId)
    // Unlike ==, equals tells -0.0 apart from 0.0, so a distance of -0.0 is still written and its
    // sign survives a round trip; only positive zero is left out as the default.
    if (!value.bufferDistance.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2,
        value.bufferDistance)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: BufferGeometryRequest): Unit {
    if (value.geometryId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.geometryId)
    if (!value.bufferDistance.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2,
        value.bufferDistance)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer receives the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: BufferGeometryRequest): Unit {
    // Unknown fields go first here because the reverse writer puts them last, which matches the
    // forward encode.
    writer.writeBytes(value.unknownFields)
    if (!value.bufferDistance.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2,
        value.bufferDistance)
    if (value.geometryId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.geometryId)
  }

  public override fun decode(reader: ProtoReader): BufferGeometryRequest {
    // These defaults apply when a tag is absent, and they are the same values that encode skips.
    var geometryId: String = ""
    var bufferDistance: Double = 0.0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> geometryId = ProtoAdapter.STRING.decode(reader)
        2 -> bufferDistance = ProtoAdapter.DOUBLE.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return BufferGeometryRequest(
      geometryId = geometryId,
      bufferDistance = bufferDistance,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: BufferGeometryRequest): BufferGeometryRequest = value
}
