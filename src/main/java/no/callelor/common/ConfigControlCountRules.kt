/*
 * Holds the settings for counting controls: a minimum area, a fixed count, per job type rules,
 * default tiers, an optional default scaling and waive rules, plus any unknown protobuf fields.
 * Instances come from the constructor or from ConfigControlCountRulesAdapter through ADAPTER,
 * which also encodes them; there is no builder. equals compares every field including unknown
 * fields, and hashCode caches its result in the base Message field.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class ConfigControlCountRules(
  val minArea: Double = 0.0,
  val fixedCount: Int = 0,
  jobTypeRules: List<ConfigControlCountJobTypeRule> = listOf(),
  defaultTiers: List<ConfigControlCountRule> = listOf(),
  val defaultScaling: ConfigControlCountScaling? = null,
  waiveWhen: List<ConfigControlCountWaiveRule> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigControlCountRules,
    Nothing>(ADAPTER, unknownFields)
{
  val jobTypeRules: List<ConfigControlCountJobTypeRule> = immutableCopyOf("jobTypeRules", jobTypeRules)

  val defaultTiers: List<ConfigControlCountRule> = immutableCopyOf("defaultTiers", defaultTiers)

  val waiveWhen: List<ConfigControlCountWaiveRule> = immutableCopyOf("waiveWhen", waiveWhen)

  // No builder exists for this message
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigControlCountRules) return false
    return unknownFields == other.unknownFields &&
    minArea == other.minArea && fixedCount == other.fixedCount &&
        jobTypeRules == other.jobTypeRules &&
        defaultTiers == other.defaultTiers &&
        defaultScaling == other.defaultScaling && waiveWhen ==
        other.waiveWhen
  }

  override fun hashCode(): Int {
    var result =
      super.hashCode
    // Zero marks the cache as empty, so a message whose fields hash to exactly 0 is recomputed on
    // every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + minArea.hashCode()
      result = result * 37 + fixedCount.hashCode()
      result = result * 37 + jobTypeRules.hashCode()
      result = result * 37 + defaultTiers.hashCode()
      result = result * 37 + (defaultScaling?.hashCode() ?: 0)
      result = result * 37 + waiveWhen.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """minArea=$minArea"""
    result += """fixedCount=$fixedCount"""
    // minArea and fixedCount are always printed, even at 0, while the lists and defaultScaling
    // appear only when non-empty or non-null.
    if (jobTypeRules.isNotEmpty()) result += """jobTypeRules=$jobTypeRules"""
    if (defaultTiers.isNotEmpty()) result += """defaultTiers=$defaultTiers"""
    if (defaultScaling != null) result += """defaultScaling=$defaultScaling"""
    if (waiveWhen.isNotEmpty()) result += """waiveWhen=$waiveWhen"""
    return result.joinToString(prefix = "ConfigControlCountRules{",
        separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Length-delimited proto3 adapter shared by all instances and passed to the Message base
     * class.
     */
    @JvmField

    val ADAPTER: ProtoAdapter<ConfigControlCountRules> = ConfigControlCountRulesAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ConfigControlCountRules::class,
      Syntax.PROTO_3,
    )
    private const val serialVersionUID: Long = 0L
  }
}
