/*
 * Holds two strings, fieldName and stringValue, as an immutable proto3 message whose encoding is
 * handled by the shared ADAPTER in the companion. equals and hashCode cover the unknown fields and
 * both strings, while toString shows only the strings. Instances can only come from the
 * constructor, since newBuilder always throws.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ConfigProximityAlarmFilter(
  public val fieldName: String = "",
  public val stringValue: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigProximityAlarmFilter, Nothing>(ADAPTER, unknownFields) {
  // Builders are not available for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarmFilter) return false
    if (unknownFields != other.unknownFields) return false
    if (fieldName != other.fieldName) return false
    if (stringValue != other.stringValue) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero in the inherited field means no hash is cached yet; the value is computed once by
    // folding each part in as result * 37 + hash, then stored for later calls.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fieldName.hashCode()
      result = result * 37 + stringValue.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fieldName=${sanitize(fieldName)}"""
    result += """stringValue=${sanitize(stringValue)}"""
    return result.joinToString(prefix = "ConfigProximityAlarmFilter{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    /**
     * Created once, with length-delimited encoding and proto3 rules; the primary constructor
     * passes it to Message, so every instance shares this one adapter.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigProximityAlarmFilter> =
        ConfigProximityAlarmFilterAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ConfigProximityAlarmFilter::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
