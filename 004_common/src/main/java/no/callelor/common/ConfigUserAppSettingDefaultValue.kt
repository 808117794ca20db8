/*
 * Wire message wrapping a single boolean that serves as the default value of a
 * ConfigUserAppSetting. It is tied to ConfigUserAppSettingDefaultValueAdapter through the
 * companion ADAPTER, and its equals, hashCode and toString weigh a() together with boolValue.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigUserAppSettingDefaultValue(
    val boolValue: Boolean = false,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigUserAppSettingDefaultValue, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: w<ConfigUserAppSettingDefaultValue> =
            ConfigUserAppSettingDefaultValueAdapter(
                f.LENGTH_DELIMITED,
                ConfigUserAppSettingDefaultValue::class,
                ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigUserAppSettingDefaultValue) return false
        // a() must match before the flag is checked.
        if (a() != other.a()) return false
        if (boolValue != other.boolValue) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash; 0 means not computed yet
        var result = super.hashCode
        // Example: with h = a().hashCode(), true gives h*37 + 1231 and false gives h*37 + 1237,
        // the JVM Boolean hash codes; only a total of exactly 0 is recomputed later.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + boolValue.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The flag prints raw, so a true value renders as
        // ConfigUserAppSettingDefaultValue{boolValue=true}.
        result += "boolValue=$boolValue"
        return result.joinToString(prefix = "ConfigUserAppSettingDefaultValue{", separator = ", ", postfix = "}")
    }

  /**
   * The only way to get a changed value is a new constructor call.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
