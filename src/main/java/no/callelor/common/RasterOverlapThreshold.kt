/*
 * Holds one layer name and four Double measures as an immutable Wire message whose shared ADAPTER,
 * a RasterOverlapThresholdAdapter, sizes, writes and reads it. Equality and hashing take in the
 * value from a() along with all five fields, and the hash is cached in the inherited hashCode slot
 * after its first computation.
 */
package no.callelor.common

/**
 * The name defaults to "" and the four measures to 0.0, and these default values are never
 * written.
 */
class RasterOverlapThreshold(
    layerName: String = "",
    minimumPolygonDepthMeters: Double = 0.0,
    minimumTrackLengthMeters: Double = 0.0,
    figureErosionMeters: Double = 0.0,
    minimumPolygonOverlapSquareMeters: Double = 0.0,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<RasterOverlapThreshold, Nothing>(RasterOverlapThreshold.ADAPTER, unknownFields) {

  /**
   * Constructor values are stored as given, with no range or sign checks on the measures.
   */
  val layerName: String = layerName

  val minimumPolygonDepthMeters: Double = minimumPolygonDepthMeters

  val minimumTrackLengthMeters: Double = minimumTrackLengthMeters

  val figureErosionMeters: Double = figureErosionMeters

  val minimumPolygonOverlapSquareMeters: Double = minimumPolygonOverlapSquareMeters

  /**
   * The identity check comes first, so an instance always equals itself even when a measure is
   * NaN.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RasterOverlapThreshold) return false
    if (a() != other.a()) return false
    if (layerName != other.layerName) return false
    // Doubles compare here by IEEE rules, so 0.0 equals -0.0 and a NaN measure makes two separate
    // instances unequal.
    if (minimumPolygonDepthMeters != other.minimumPolygonDepthMeters) return false
    if (minimumTrackLengthMeters != other.minimumTrackLengthMeters) return false
    if (figureErosionMeters != other.figureErosionMeters) return false
    if (minimumPolygonOverlapSquareMeters != other.minimumPolygonOverlapSquareMeters) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means not yet computed, so a hash that truly equals 0 is recomputed on every call.
    if (result == 0) {
      result = a().hashCode()
      // If a() hashes to 0, a default instance stays 0 through every step, since "" and 0.0 both
      // hash to 0; otherwise each step multiplies by 37 and Int overflow wraps silently.
      result = result * 37 + layerName.hashCode()
      result = result * 37 + minimumPolygonDepthMeters.hashCode()
      result = result * 37 + minimumTrackLengthMeters.hashCode()
      result = result * 37 + figureErosionMeters.hashCode()
      result = result * 37 + minimumPolygonOverlapSquareMeters.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All five fields are printed even at their defaults, unlike the parent's empty lists.
    result += """layerName=${com.squareup.wire.internal.sanitize(layerName)}"""
    // Measures print through Double.toString, so 10000000.0 shows as 1.0E7.
    result += """minimumPolygonDepthMeters=$minimumPolygonDepthMeters"""
    result += """minimumTrackLengthMeters=$minimumTrackLengthMeters"""
    result += """figureErosionMeters=$figureErosionMeters"""
    result += """minimumPolygonOverlapSquareMeters=$minimumPolygonOverlapSquareMeters"""
    return result.joinToString(prefix = "RasterOverlapThreshold{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * The annotation exposes ADAPTER as a static field to Java callers.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<RasterOverlapThreshold> = RasterOverlapThresholdAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, RasterOverlapThreshold::class, com.squareup.wire.Syntax.PROTO_3)
  }

  /**
   * With no builder, changed copies must be made through the constructor's named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
