/*
 * Immutable value for one feature-switch setting: a flag, a feature name and a user name, plus
 * unknown bytes carried over from decoding. It has no builder, so callers pass the fields to the
 * constructor, and the companion ADAPTER does the wire encoding. Equality and the cached hash
 * cover all three fields and the unknown bytes, so two switches that differ only in unrecognised
 * data are not equal.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigFeatureSwitch(
    val enabled: Boolean = false,
    val feature: String = "",
    val username: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConfigFeatureSwitch, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigFeatureSwitch) return false
        if (unknownFields != other.unknownFields) return false
        if (enabled != other.enabled) return false
        if (feature != other.feature) return false
        if (username != other.username) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // each field's position affects the result.
            result = result * 37 + enabled.hashCode()
            result = result * 37 + feature.hashCode()
            result = result * 37 + username.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are always printed, even at their defaults; only the two strings go
        // through sanitize.
        result += """enabled=$enabled"""
        result += """feature=${sanitize(feature)}"""
        result += """username=${sanitize(username)}"""
        return result.joinToString(prefix = "ConfigFeatureSwitch{", separator = ", ", postfix =
                "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigFeatureSwitch> = ConfigFeatureSwitchAdapter(
                FieldEncoding.LENGTH_DELIMITED, ConfigFeatureSwitch::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
