/*
 * Represents a proximity alarm setup as an immutable proto3 message: two distances in meters, two
 * flags and a warning type string. Serialization goes through the companion ADAPTER, which each
 * instance hands to Message when it is built. Equality and hashing cover all five fields plus the
 * unknown fields, and the hash is cached after its first computation. Instances are created only
 * through the constructor, because newBuilder always throws.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ConfigProximityAlarmSetup(
  public val gradientCutoffDistanceMeters: Double = 0.0,
  public val alarmOutside: Boolean = false,
  public val usedToDetermineExtent: Boolean = false,
  public val extendGeometryWithBufferMeters: Double = 0.0,
  public val warningType: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigProximityAlarmSetup, Nothing>(ADAPTER, unknownFields) {
  // Builders are not available for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Unknown fields are checked first, then each declared field in order; the first difference
   * returns false.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarmSetup) return false
    if (unknownFields != other.unknownFields) return false
    if (gradientCutoffDistanceMeters != other.gradientCutoffDistanceMeters) return false
    if (alarmOutside != other.alarmOutside) return false
    if (usedToDetermineExtent != other.usedToDetermineExtent) return false
    if (extendGeometryWithBufferMeters != other.extendGeometryWithBufferMeters) return false
    if (warningType != other.warningType) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the hash as not yet computed. Each Boolean adds its JVM hash after the running
    // result is multiplied by 37, so alarmOutside adds 1231 when true and 1237 when false.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gradientCutoffDistanceMeters.hashCode()
      result = result * 37 + alarmOutside.hashCode()
      result = result * 37 + usedToDetermineExtent.hashCode()
      result = result * 37 + extendGeometryWithBufferMeters.hashCode()
      result = result * 37 + warningType.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Numbers and flags are printed as they are; only warningType, the one string, goes through
    // sanitize. With defaults the text begins
    // ConfigProximityAlarmSetup{gradientCutoffDistanceMeters=0.0, alarmOutside=false.
    result += """gradientCutoffDistanceMeters=$gradientCutoffDistanceMeters"""
    result += """alarmOutside=$alarmOutside"""
    result += """usedToDetermineExtent=$usedToDetermineExtent"""
    result += """extendGeometryWithBufferMeters=$extendGeometryWithBufferMeters"""
    result += """warningType=${sanitize(warningType)}"""
    return result.joinToString(prefix = "ConfigProximityAlarmSetup{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigProximityAlarmSetup> =
        ConfigProximityAlarmSetupAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ConfigProximityAlarmSetup::class,
      Syntax.PROTO_3
    )

    /**
     * Fixed at zero for Java serialization of this message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
