/*
 * Wraps a single boolean default for a user app setting as a proto3 message, nested inside
 * ConfigUserAppSetting on tag 4. Equality and the cached hash cover both boolValue and
 * unknownFields, and the wire format comes from the ADAPTER in the companion.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

public class ConfigUserAppSettingDefaultValue(
  public val boolValue: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigUserAppSettingDefaultValue, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigUserAppSettingDefaultValue) return false
    if (unknownFields != other.unknownFields) return false
    return boolValue == other.boolValue
  }

  // The computed hash is cached in the message's hashCode field; 0 means not yet computed.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Boolean.hashCode yields 1231 for true and 1237 for false, so the two values hash
      // differently.
      result = result * 37 + boolValue.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * boolValue is printed even when it is false, the proto3 default.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """boolValue=$boolValue"""
    return result.joinToString(prefix = "ConfigUserAppSettingDefaultValue{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigUserAppSettingDefaultValue> =
        ConfigUserAppSettingDefaultValueAdapter(FieldEncoding.LENGTH_DELIMITED,
        ConfigUserAppSettingDefaultValue::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
