/*
 * Defines ConfigProximityAlarmFilter, a message of two read-only strings, fieldName and
 * stringValue, plus what a() returns. equals, hashCode and toString all cover both strings.
 * ConfigProximityAlarmFilterAdapter, reached through the companion ADAPTER, converts it to and
 * from bytes.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Object filter made of a field name and the string value that field is matched against.
 */
@SuppressWarnings("hiding")
public class ConfigProximityAlarmFilter(
  public val fieldName: String = DEFAULT_FIELDNAME,
  public val stringValue: String = DEFAULT_STRINGVALUE,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigProximityAlarmFilter, Nothing>(ADAPTER, unknownFields) {
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarmFilter) return false
    // a() is checked first, so two filters with identical strings can still be unequal.
    if (a() != other.a()) return false
    if (fieldName != other.fieldName) return false
    if (stringValue != other.stringValue) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 marks it as not computed, so a hash of exactly 0 is
   * recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Worked fold: if a() hashes to h, the result is (h * 37 + fieldName.hashCode()) * 37 +
      // stringValue.hashCode(), computed in wrapping Int arithmetic.
      result = result * 37 + fieldName.hashCode()
      result = result * 37 + stringValue.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are always printed, even at their defaults. This differs from the adapter,
    // which skips default fields.
    result += """fieldName=${b.a(fieldName)}"""
    result += """stringValue=${b.a(stringValue)}"""
    return result.joinToString(prefix = "ConfigProximityAlarmFilter{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: w<ConfigProximityAlarmFilter> = ConfigProximityAlarmFilterAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      ConfigProximityAlarmFilter::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L

    public const val DEFAULT_FIELDNAME: String = ""

    public const val DEFAULT_STRINGVALUE: String = ""
  }

  /**
   * No builder exists here. Construct a filter with named arguments instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
