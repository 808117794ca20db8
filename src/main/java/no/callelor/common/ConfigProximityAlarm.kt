/*
 * Defines the ConfigProximityAlarm message, which ties a name to an optional
 * ConfigProximityAlarmSource and an optional ConfigProximityAlarmSetup. Equality and hashing rely
 * on the nested messages' own equals and hashCode. Bytes go through the companion ADAPTER.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Proximity alarm configuration made of a name, a source and a setup.
 */
@SuppressWarnings("hiding")
public class ConfigProximityAlarm(
  public val name: String = DEFAULT_NAME,
  public val source: ConfigProximityAlarmSource? = null,
  public val setup: ConfigProximityAlarmSetup? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigProximityAlarm, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarm) return false
    if (a() != other.a()) return false
    if (name != other.name) return false
    // Nested messages compare with their own equals, so two alarms holding separately built but
    // equal sources are equal. A null part equals only null.
    if (source != other.source) return false
    if (setup != other.setup) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not computed yet", so a hash that works out to
   * exactly 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + name.hashCode()
      // A null source or setup adds 0 at its step. So an alarm without a source folds in the same
      // value as one whose source hash is 0.
      result = result * 37 + (source?.hashCode() ?: 0)
      result = result * 37 + (setup?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${b.a(name)}"""
    // Null parts are left out of the text entirely, while name is always printed.
    if (source != null) {
      result += """source=$source"""
    }
    if (setup != null) {
      result += """setup=$setup"""
    }
    return result.joinToString(prefix = "ConfigProximityAlarm{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * The constructor hands this adapter to the Message superclass, so the companion must exist
     * before any instance is created.
     */
    @JvmField
    public val ADAPTER: w<ConfigProximityAlarm> = ConfigProximityAlarmAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      ConfigProximityAlarm::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L

    public const val DEFAULT_NAME: String = ""
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
