package no.callelor.common.view

class PBLineChart(
  points: List<PBLineChartPoint> = emptyList(),
  val xRange: PBLineChartRange? = null,
  val yRange: PBLineChartRange? = null,
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  val points: List<PBLineChartPoint> = com.c.a.a.b.a("points", points)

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
    // The hash is cached in super.a, with 0 meaning not yet computed. A message whose hash really
    // is 0 is recomputed on every call.
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + points.hashCode()
      // An absent range adds 0 before the next multiply by 37.
      result = result * 37 + (xRange?.hashCode() ?: 0)
      result = result * 37 + (yRange?.hashCode() ?: 0)
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty and null fields are left out, so a default chart prints as "PBLineChart{}".
    if (points.isNotEmpty()) result += """points=$points"""
    if (xRange != null) result += """xRange=$xRange"""
    if (yRange != null) result += """yRange=$yRange"""
    return result.joinToString(prefix = "PBLineChart{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<PBLineChart> = PBLineChartAdapter(
      com.c.a.f.LENGTH_DELIMITED,
      PBLineChart::class,
      com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
