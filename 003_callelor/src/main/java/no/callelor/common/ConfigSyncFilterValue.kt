/*
 * Holds one filter condition as an immutable proto3 message: an attribute name, an operator string
 * and three operand fields, with bytes from unrecognised tags kept in unknownFields. Serialization
 * runs through the ADAPTER in the companion, which ConfigSyncFilterAdapter also uses for each
 * element of its ands and ors lists.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ConfigSyncFilterValue(
  public val attributeName: String = "",
  public val operator_: String = "",
  public val intValue: Long = 0L,
  public val stringValue: String = "",
  public val containsValue: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigSyncFilterValue, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Equality covers unknownFields as well, so two values with the same known fields but different
   * unrecognised bytes are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigSyncFilterValue) return false
    if (unknownFields != other.unknownFields) return false
    return attributeName == other.attributeName &&
        operator_ == other.operator_ &&
        intValue == other.intValue &&
        stringValue == other.stringValue &&
        containsValue == other.containsValue
  }

  // The computed hash is cached in the message's hashCode field; 0 means not yet computed.
  public override fun hashCode(): Int {
    // If the mixed result happens to be exactly 0, it is never cached and is recomputed on every
    // call, which still yields the same value.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + attributeName.hashCode()
      result = result * 37 + operator_.hashCode()
      result = result * 37 + intValue.hashCode()
      result = result * 37 + stringValue.hashCode()
      result = result * 37 + containsValue.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String fields go through sanitize while intValue is printed raw, and every field appears even
   * when it holds its default.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """attributeName=${sanitize(attributeName)}"""
    result += """operator_=${sanitize(operator_)}"""
    result += """intValue=$intValue"""
    result += """stringValue=${sanitize(stringValue)}"""
    result += """containsValue=${sanitize(containsValue)}"""
    return result.joinToString(prefix = "ConfigSyncFilterValue{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigSyncFilterValue> = ConfigSyncFilterValueAdapter(FieldEncoding.LENGTH_DELIMITED, ConfigSyncFilterValue::class,
        Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
