/*
 * Converts RasterOverlapThreshold to and from the protobuf wire format: layerName on tag 1 and
 * four Double thresholds on tags 2 to 5 (polygon depth, track length, figure erosion, polygon
 * overlap area). Each field is skipped on write while it holds its default. Decode starts from
 * those defaults and lets a later value for a tag overwrite an earlier one. The two encoders write
 * the same fields in opposite order, so their byte output matches.
 */
package no.callelor.common

import kotlin.reflect.KClass

class RasterOverlapThresholdAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<RasterOverlapThreshold>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<RasterOverlapThreshold>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigEnvironmentCheck.RasterOverlapThreshold", syntax, null, "configmodel.proto") {

  override fun encodedSize(value: RasterOverlapThreshold): Int {
    var size = value.a().e()
    if (value.layerName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.layerName)
    // Double.equals compares boxed values, so -0.0 counts as non-default and is written, and NaN,
    // which never equals 0.0, is written too. Example: minimumTrackLengthMeters = -0.0 makes
    // !(-0.0).equals(0.0) true, so tag 3 is sized and written, and decode returns -0.0.
    if (!value.minimumPolygonDepthMeters.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(2, value.minimumPolygonDepthMeters)
    if (!value.minimumTrackLengthMeters.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(3, value.minimumTrackLengthMeters)
    if (!value.figureErosionMeters.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(4, value.figureErosionMeters)
    if (!value.minimumPolygonOverlapSquareMeters.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(5, value.minimumPolygonOverlapSquareMeters)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: RasterOverlapThreshold) {
    // These conditions must match encodedSize exactly; a threshold with every field at its default
    // reaches only the final writer.a call.
    if (value.layerName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.layerName)
    if (!value.minimumPolygonDepthMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 2, value.minimumPolygonDepthMeters)
    if (!value.minimumTrackLengthMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.minimumTrackLengthMeters)
    if (!value.figureErosionMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.figureErosionMeters)
    if (!value.minimumPolygonOverlapSquareMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 5, value.minimumPolygonOverlapSquareMeters)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: RasterOverlapThreshold) {
    writer.a(value.a())
    // Tags run from 5 down to 1, the reverse of encode(ProtoWriter), so the reverse writer
    // produces the fields in 1-to-5 order.
    if (!value.minimumPolygonOverlapSquareMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 5, value.minimumPolygonOverlapSquareMeters)
    if (!value.figureErosionMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.figureErosionMeters)
    if (!value.minimumTrackLengthMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 3, value.minimumTrackLengthMeters)
    if (!value.minimumPolygonDepthMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 2, value.minimumPolygonDepthMeters)
    if (value.layerName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.layerName)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): RasterOverlapThreshold {
    var layerName: String = ""
    // These starting values match the skip conditions in the encoders, so a field left out on
    // write reads back as the same value.
    var minimumPolygonDepthMeters: Double = 0.0
    var minimumTrackLengthMeters: Double = 0.0
    var figureErosionMeters: Double = 0.0
    var minimumPolygonOverlapSquareMeters: Double = 0.0
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> layerName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> minimumPolygonDepthMeters = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        3 -> minimumTrackLengthMeters = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        4 -> figureErosionMeters = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        5 -> minimumPolygonOverlapSquareMeters = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        else -> reader.a(tag)
      }
    }
    return RasterOverlapThreshold(
      layerName = layerName,
      minimumPolygonDepthMeters = minimumPolygonDepthMeters,
      minimumTrackLengthMeters = minimumTrackLengthMeters,
      figureErosionMeters = figureErosionMeters,
      minimumPolygonOverlapSquareMeters = minimumPolygonOverlapSquareMeters,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: RasterOverlapThreshold): RasterOverlapThreshold = value
}
