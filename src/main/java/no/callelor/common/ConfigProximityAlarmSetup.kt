/*
 * Defines ConfigProximityAlarmSetup, a message of two doubles, two booleans and a warningType
 * string. equals, hashCode and toString cover every field plus a().
 * ConfigProximityAlarmSetupAdapter, reached through the companion ADAPTER, turns it into protobuf
 * bytes and back. Each constructor parameter defaults to the value that the adapter leaves out
 * when encoding.
 */
package no.callelor.common

import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Settings of a proximity alarm.
 */
@SuppressWarnings("hiding")
public class ConfigProximityAlarmSetup(
  public val gradientCutoffDistanceMeters: Double = DEFAULT_GRADIENTCUTOFFDISTANCEMETERS,
  public val alarmOutside: Boolean = DEFAULT_ALARMOUTSIDE,
  public val usedToDetermineExtent: Boolean = DEFAULT_USEDTODETERMINEEXTENT,
  public val extendGeometryWithBufferMeters: Double = DEFAULT_EXTENDGEOMETRYWITHBUFFERMETERS,
  public val warningType: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigProximityAlarmSetup, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarmSetup) return false
    // a() is compared before any declared field, so it alone can make two setups unequal.
    if (a() != other.a()) return false
    if (gradientCutoffDistanceMeters != other.gradientCutoffDistanceMeters) return false
    if (alarmOutside != other.alarmOutside) return false
    if (usedToDetermineExtent != other.usedToDetermineExtent) return false
    if (extendGeometryWithBufferMeters != other.extendGeometryWithBufferMeters) return false
    if (warningType != other.warningType) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not computed", so a hash of exactly 0 is
   * recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + gradientCutoffDistanceMeters.hashCode()
      // On the JVM, a Boolean hashes to 1231 for true and 1237 for false. So flipping alarmOutside
      // always changes this step's input by 6 before the later multiplications.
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
    // Every field is printed, defaults included, and the doubles appear in Kotlin's standard text,
    // such as 0.0.
    result += """gradientCutoffDistanceMeters=$gradientCutoffDistanceMeters"""
    result += """alarmOutside=$alarmOutside"""
    result += """usedToDetermineExtent=$usedToDetermineExtent"""
    result += """extendGeometryWithBufferMeters=$extendGeometryWithBufferMeters"""
    // Only warningType goes through sanitize. The numbers and flags are printed directly.
    result += """warningType=${com.squareup.wire.internal.sanitize(warningType)}"""
    return result.joinToString(prefix = "ConfigProximityAlarmSetup{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: w<ConfigProximityAlarmSetup> =
        ConfigProximityAlarmSetupAdapter(
          com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
          ConfigProximityAlarmSetup::class,
          com.squareup.wire.Syntax.PROTO_3
        )

    private const val serialVersionUID: Long = 0L

    /**
     * These defaults, together with the empty warningType, are the values the adapter omits when
     * encoding and assumes when decoding. Changing one therefore changes what an absent field
     * means in the encoded bytes.
     */
    public const val DEFAULT_GRADIENTCUTOFFDISTANCEMETERS: Double = 0.0

    public const val DEFAULT_ALARMOUTSIDE: Boolean = false

    public const val DEFAULT_USEDTODETERMINEEXTENT: Boolean = false

    public const val DEFAULT_EXTENDGEOMETRYWITHBUFFERMETERS: Double = 0.0
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
