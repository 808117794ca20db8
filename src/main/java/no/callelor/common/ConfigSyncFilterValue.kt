/*
 * Holds one filter term as an immutable proto3 message: an attribute name, an operator_ string, an
 * integer, a string, a contains string and a list of anyOf strings. Encoding goes through the
 * companion ADAPTER, which is passed to Message when each instance is built. equals and hashCode
 * cover every field plus the unknown fields, and the hash is cached after its first computation.
 * toString leaves out anyOfValues when the list is empty.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ConfigSyncFilterValue(
  public val attributeName: String = "",
  public val operator_: String = "",
  public val intValue: Long = 0L,
  public val stringValue: String = "",
  public val containsValue: String = "",
  anyOfValues: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigSyncFilterValue, Nothing>(ADAPTER, unknownFields) {
  /**
   * The property stores the result of immutableCopyOf, not the caller's list; equals, hashCode and
   * toString all read this stored property.
   */
  public val anyOfValues: List<String> = immutableCopyOf("anyOfValues", anyOfValues)

  // Builders are not available for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigSyncFilterValue) return false
    if (unknownFields != other.unknownFields) return false
    if (attributeName != other.attributeName) return false
    if (operator_ != other.operator_) return false
    if (intValue != other.intValue) return false
    if (stringValue != other.stringValue) return false
    if (containsValue != other.containsValue) return false
    // List equality compares elements in order, so the same strings in a different order make two
    // messages unequal.
    if (anyOfValues != other.anyOfValues) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash is not yet computed. intValue adds its Long hash after the running
    // result is multiplied by 37, so 5L adds 5.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + attributeName.hashCode()
      result = result * 37 + operator_.hashCode()
      result = result * 37 + intValue.hashCode()
      result = result * 37 + stringValue.hashCode()
      result = result * 37 + containsValue.hashCode()
      result = result * 37 + anyOfValues.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """attributeName=${sanitize(attributeName)}"""
    result += """operator_=${sanitize(operator_)}"""
    result += """intValue=$intValue"""
    result += """stringValue=${sanitize(stringValue)}"""
    result += """containsValue=${sanitize(containsValue)}"""
    // The scalar fields always appear, even at their defaults; the list is added only when it has
    // elements, so an empty list leaves no anyOfValues entry.
    if (anyOfValues.isNotEmpty()) result += """anyOfValues=${sanitize(anyOfValues)}"""
    return result.joinToString(prefix = "ConfigSyncFilterValue{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * One adapter is shared by every instance and is set up with the class, before any constructor
     * passes it to Message.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigSyncFilterValue> =
        ConfigSyncFilterValueAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ConfigSyncFilterValue::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
