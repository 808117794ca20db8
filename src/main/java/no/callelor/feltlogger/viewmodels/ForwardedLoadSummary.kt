/*
 * Immutable protobuf message summarizing a forwarded load with scalar details, three lists and a
 * period, serialized through the companion ADAPTER. The three list parameters are passed with
 * their names through b_2.a, and the stored results are what equals, hashCode and toString read.
 * The period default FORWARDED_LOAD_PERIOD_THIS_WEEK is the constant ForwardedLoadPeriodCompanion
 * maps from 0.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import no.callelor.common.WireInternal as b_2
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/** Proto message PBForwardedLoadSummary. */
class ForwardedLoadSummary(
  val globalId: String = "",
  val displayName: String = "",
  val createdUnix: Double = 0.0,
  val volume: Double = 0.0,
  val numStems: Long = 0L,
  val numLogs: Long = 0L,
  val pickupLocationId: String = "",
  val pickupLocationName: String = "",
  assortments: List<ForwardedLoadAssortment> = emptyList(),
  stemGlobalIds: List<String> = emptyList(),
  val esriPolygonJson: String = "",
  stemPoints: List<ForwardedLoadStemPoint> = emptyList(),
  val period: ForwardedLoadPeriod = ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK,
  val vhStatus: String = "",
  val vhReportedVolume: Double = 0.0,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : r<ForwardedLoadSummary, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each list property shadows the constructor parameter of the same name, so later code reads the
   * value returned by b_2.a, not the argument.
   */
  public val assortments: List<ForwardedLoadAssortment> = b_2.a("assortments", assortments)

  public val stemGlobalIds: List<String> = b_2.a("stemGlobalIds", stemGlobalIds)

  public val stemPoints: List<ForwardedLoadStemPoint> = b_2.a("stemPoints", stemPoints)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ForwardedLoadSummary) return false
    // a() is compared before the fields, so summaries with equal fields but different a() results
    // are unequal.
    if (a() != other.a()) return false
    if (globalId != other.globalId) return false
    if (displayName != other.displayName) return false
    if (createdUnix != other.createdUnix) return false
    if (volume != other.volume) return false
    if (numStems != other.numStems) return false
    if (numLogs != other.numLogs) return false
    if (pickupLocationId != other.pickupLocationId) return false
    if (pickupLocationName != other.pickupLocationName) return false
    // Lists compare element by element in order, so the same assortments in another order make the
    // summaries unequal.
    if (assortments != other.assortments) return false
    if (stemGlobalIds != other.stemGlobalIds) return false
    if (esriPolygonJson != other.esriPolygonJson) return false
    if (stemPoints != other.stemPoints) return false
    if (period != other.period) return false
    if (vhStatus != other.vhStatus) return false
    if (vhReportedVolume != other.vhReportedVolume) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and stored in super.hashCode; each step multiplies by 37 and adds the next
    // field's hash, in the same field order as equals.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + displayName.hashCode()
      result = result * 37 + createdUnix.hashCode()
      result = result * 37 + volume.hashCode()
      result = result * 37 + numStems.hashCode()
      result = result * 37 + numLogs.hashCode()
      result = result * 37 + pickupLocationId.hashCode()
      result = result * 37 + pickupLocationName.hashCode()
      result = result * 37 + assortments.hashCode()
      result = result * 37 + stemGlobalIds.hashCode()
      result = result * 37 + esriPolygonJson.hashCode()
      result = result * 37 + stemPoints.hashCode()
      result = result * 37 + period.hashCode()
      result = result * 37 + vhStatus.hashCode()
      result = result * 37 + vhReportedVolume.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """globalId=${b_2.a(globalId)}"""
    result += """displayName=${b_2.a(displayName)}"""
    result += """createdUnix=$createdUnix"""
    result += """volume=$volume"""
    result += """numStems=$numStems"""
    result += """numLogs=$numLogs"""
    result += """pickupLocationId=${b_2.a(pickupLocationId)}"""
    result += """pickupLocationName=${b_2.a(pickupLocationName)}"""
    // The three lists are left out when empty while string fields appear even when empty, so an
    // all-default summary prints no assortments, stemGlobalIds or stemPoints entries.
    if (assortments.isNotEmpty()) result += """assortments=$assortments"""
    if (stemGlobalIds.isNotEmpty()) result += """stemGlobalIds=${b_2.a(stemGlobalIds)}"""
    result += """esriPolygonJson=${b_2.a(esriPolygonJson)}"""
    if (stemPoints.isNotEmpty()) result += """stemPoints=$stemPoints"""
    result += """period=$period"""
    result += """vhStatus=${b_2.a(vhStatus)}"""
    result += """vhReportedVolume=$vhReportedVolume"""
    return result.joinToString(prefix = "PBForwardedLoadSummary{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    public val ADAPTER: w<ForwardedLoadSummary> =
        ForwardedLoadSummaryAdapter(f_2.LENGTH_DELIMITED,
        ForwardedLoadSummary::class, ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws, so a copy with changed fields has to be made by calling the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
