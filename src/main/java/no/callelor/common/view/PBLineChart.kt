/*
 * Holds an immutable proto3 line chart message made of a list of points and optional x and y
 * ranges, serialized through ADAPTER by PBLineChartAdapter. Equality and hashing cover the points,
 * both ranges and the a() value, and toString lists only the fields that are set.
 */
package no.callelor.common.view


import no.callelor.common.*
class PBLineChart(
  points: List<PBLineChartPoint> = emptyList(),
  val xRange: PBLineChartRange? = null,
  val yRange: PBLineChartRange? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBLineChart, Nothing>(ADAPTER, unknownFields) {
  // Keeps a read-only copy, so later changes to the caller's list do not show up here.
  val points: List<PBLineChartPoint> = com.squareup.wire.internal.immutableCopyOf("points", points)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBLineChart) return false
    if (a() != other.a()) return false
    if (points != other.points) return false
    if (xRange != other.xRange) return false
    if (yRange != other.yRange) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed. A message whose hash really
    // is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Each step multiplies by 37 before adding the next field, so field order affects the hash,
      // and a null range adds 0.
      result = result * 37 + points.hashCode()
      result = result * 37 + (xRange?.hashCode() ?: 0)
      result = result * 37 + (yRange?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty or null fields are skipped: with only xRange set, the output is
    // PBLineChart{xRange=...}.
    if (points.isNotEmpty()) result += """points=$points"""
    if (xRange != null) result += """xRange=$xRange"""
    if (yRange != null) result += """yRange=$yRange"""
    return result.joinToString(prefix = "PBLineChart{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBLineChart> = PBLineChartAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      PBLineChart::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  // Any call throws UnsupportedOperationException.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
